/*
 * Sets the status bar colour and the icon tone for an activity's window in one call.
 */
package com.vellenia.e_life.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Colours the status bar for its icons and keeps the screen below it. darkIcons picks dark
     * icons on a white bar (API 23 and up); false gives light icons on a black bar.
     */
    public static void fitSystemBar(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        // Without this flag the window ignores setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Below API 23 there is no light status bar flag, so a request for dark icons falls back
        // to the black bar with light icons.
        boolean dark = darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        window.setStatusBarColor(dark ? Color.WHITE : Color.BLACK);
        // Passing 0 replaces the whole visibility mask, so any other system UI flags set earlier
        // are cleared as well.
        window.getDecorView().setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }
}
