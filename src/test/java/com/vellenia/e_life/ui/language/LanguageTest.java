/*
 * Checks three language helpers. A saved choice survives a second SPUtils.init, and language codes
 * map to Locales, with unknown ones falling back to the default. The listener holder calls each
 * registered listener once per notify.
 */
package com.vellenia.e_life.ui.language;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void chosenLanguageSurvivesANewInit() {
        SPUtils.init(RuntimeEnvironment.getApplication());
        SPUtils.saveLanguage(3);
        // A later start calls init again and reads the same file.
        SPUtils.init(RuntimeEnvironment.getApplication());
        assertEquals(3, SPUtils.getSelectLanguage());
    }

    @Test
    public void krIsKoreanAndAnUnknownCodeIsTheSystemLanguage() {
        Locale before = Locale.getDefault();
        try {
            // A default unlike the runner's own shows the fallback really returns
            // Locale.getDefault; finally restores it for later tests.
            Locale.setDefault(Locale.JAPAN);
            assertEquals("ko", SupportLanguageUtil.getSupportLanguage("kr").getLanguage());
            assertEquals(Locale.JAPAN, SupportLanguageUtil.getSupportLanguage("xx"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void eachRegisteredListenerIsToldOnce() {
        int[] calls = new int[2];
        LanguageChangeListener twice = () -> calls[0]++;
        LanguageChangeListener once = () -> calls[1]++;
        LanguageChangeListenerHolder holder = LanguageChangeListenerHolder.getInstance();
        holder.register(twice);
        // Registering the same listener twice must not make it run twice.
        holder.register(twice);
        holder.register(once);
        holder.notifyUpdate();
        // Both are removed because the holder is a shared instance; the second notify reaches
        // neither.
        holder.unregister(twice);
        holder.unregister(once);
        holder.notifyUpdate();
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
