/*
 * Returns true when the language of the context's configured locale is Chinese; any region counts,
 * e.g. zh_TW as well as zh_CN.
 */
package com.vellenia.e_life.ui.language;

import android.content.Context;

public class LocalUtils {

    public static boolean isZH(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        return language.equals("zh");
    }
}
