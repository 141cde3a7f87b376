// Stand-in for the maker's network library (com.vellenia.net), written from the app's callers.
package com.vellenia.net.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the running app. BaseApplication.onCreate hands it the application context.
 */
public class ContextUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The app's versionName, e.g. "1.0". */
    public static String getAppVersionPure() {
        try {
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
