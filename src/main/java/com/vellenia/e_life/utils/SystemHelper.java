/*
 * Tells whether the app's own process is currently in the foreground, by looking it up among the
 * running processes that the ActivityManager reports.
 */
package com.vellenia.e_life.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemHelper {

    /**
     * True when the app's process is listed by the ActivityManager as foreground, that is, one of
     * its screens is in front.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // The list can be null; that case counts as not in front.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly after the package matches, and the first match decides
            // the answer.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
