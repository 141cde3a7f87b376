/*
 * Maps the app's language codes to Locale objects and falls back to the device's preferred locale
 * for any code not in the map. getSupportLanguage checks isSupportLanguage, then either looks the
 * code up or asks getSystemPreferredLanguage.
 */
package com.vellenia.e_life.ui.language;

import android.os.Build;
import android.os.LocaleList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 支持语言Util
 */
public class SupportLanguageUtil {
    /**
     * 支持语言
     */
    public static class LanguageConstants {
        public static final String TRADITIONAL_CHINESE = "zh-hant";
        public static final String SIMPLIFIED_CHINESE = "zh";
        public static final String ENGLISH = "en";
        public static final String JAPAN = "ja";
        public static final String GERMAN = "de";
        public static final String FRANCE = "fr";
        public static final String ITALIAN = "it";
        public static final String RUSSIAN = "ru";
        public static final String SPANISH = "es";
        public static final String KOREAN = "kr";
    }

    /**
     * Holds eight entries. TRADITIONAL_CHINESE and JAPAN have no entry, so
     * getSupportLanguage("ja") returns the system locale. Keys match exactly and case-sensitively,
     * so "EN" also falls back.
     */
    private static Map<String, Locale> mSupportLanguages = new HashMap<String, Locale>(7) {
        {
            put(LanguageConstants.ENGLISH, Locale.ENGLISH);
            put(LanguageConstants.SIMPLIFIED_CHINESE, Locale.SIMPLIFIED_CHINESE);
            put(LanguageConstants.FRANCE, Locale.FRANCE);
            put(LanguageConstants.GERMAN, Locale.GERMANY);
            put(LanguageConstants.ITALIAN, Locale.ITALY);
            put(LanguageConstants.RUSSIAN, new Locale("ru", "Russia"));
            put(LanguageConstants.SPANISH, new Locale("es", "Spain"));
            put(LanguageConstants.KOREAN, new Locale("ko", "korean"));

        }
    };

    /**
     * 是否是支持的语言
     *
     * @param languageCode
     * @return
     */
    public static boolean isSupportLanguage(final String languageCode) {
        return mSupportLanguages.containsKey(languageCode);
    }

    /**
     * 获取支持语言
     *
     * @param languageCode
     * @return
     */
    public static Locale getSupportLanguage(final String languageCode) {
        // Null and unknown codes are not map keys, so they fall through to the system locale.
        return isSupportLanguage(languageCode) ? mSupportLanguages.get(languageCode) : getSystemPreferredLanguage();
    }

    /**
     * 获取系统语言
     *
     * @return
     */
    public static Locale getSystemPreferredLanguage() {
        // From Android N on, takes the first entry of the user's ordered locale list; earlier
        // versions have only the single default Locale.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                LocaleList.getDefault().get(0) :
                Locale.getDefault();
    }
}
