package com.vellenia.e_life.ui.language;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * init must run before any other method, or the static fields are still null.
 */
public class SPUtils {
    private static SharedPreferences mSharedPreferences;
    /**
     * One shared editor serves every put and clear method; each call applies at once in memory and
     * writes to disk in the background.
     */
    private static SharedPreferences.Editor mEditor;
    private static final String TAG_LANGUAGE = "language_select";

    /**
     * 初始化SharedPreferences
     */
    public static void init(Context context) {
        // The file is named after the package, so all keys here, including the language choice,
        // share one file.
        mSharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.apply();
    }


    /**
     * 向sp写入String类型的value
     *
     * @param key
     * @param value
     */
    public static void putString(String key, String value) {
        mEditor.putString(key, value);
        mEditor.apply();
    }

    /**
     * 向sp写入Integer类型的value
     *
     * @param key
     * @param value
     */
    public static void putInt(String key, Integer value) {
        // A null value throws when it is unboxed.
        mEditor.putInt(key, value);
        mEditor.apply();
    }

    /**
     * 向sp写入Boolean类型的value
     *
     * @param key
     * @param value
     */
    public static void putBoolean(String key, Boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.apply();
    }

    /**
     * 向sp写入Float类型的value
     *
     * @param key
     * @param value
     */
    public static void putFloat(String key, Float value) {
        mEditor.putFloat(key, value);
        mEditor.apply();
    }

    /**
     * 获取String类型的value值
     *
     * @param key
     * @param defValue 默认值
     * @return
     */
    public static String getString(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    /**
     * 获取Boolean类型的value值
     *
     * @param key
     * @param defValue 默认值
     * @return
     */
    public static Boolean getBoolean(String key, Boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    /**
     * 获取int类型的value值
     *
     * @param key
     * @param defValue 默认值
     * @return
     */
    public static Integer getInt(String key, int defValue) {
        return mSharedPreferences.getInt(key, defValue);
    }

    /**
     * 获取float类型的value值
     *
     * @param key
     * @param defValue 默认值
     * @return
     */
    public static Float getFloat(String key, float defValue) {
        return mSharedPreferences.getFloat(key, defValue);
    }

    /**
     * 清除所有的key对应的value值
     */
    public static void clear() {
        // Removes every key in the file, including the saved language choice.
        mEditor.clear();
        mEditor.apply();
    }

    /**
     * 清除key对应的value值
     *
     * @param key
     */
    public static void clear(String key) {
        mEditor.remove(key);
        mEditor.apply();
    }

    /**
     * 保存选择语言
     *
     * @param language
     */
    public static void saveLanguage(int language) {
        // Uses a fresh editor rather than mEditor; both write to the same file.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(TAG_LANGUAGE, language);
        editor.apply();
    }

    /**
     * 获取选择语言
     *
     * @return
     */
    public static int getSelectLanguage() {
        // Returns 0 when no language has been saved.
        return mSharedPreferences.getInt(TAG_LANGUAGE, 0);
    }
}
