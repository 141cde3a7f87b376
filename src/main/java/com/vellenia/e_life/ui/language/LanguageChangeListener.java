/*
 * Callback for code that has to react when the app's language changes.
 */
package com.vellenia.e_life.ui.language;

public interface LanguageChangeListener {
    void onLanguageChange();
}
