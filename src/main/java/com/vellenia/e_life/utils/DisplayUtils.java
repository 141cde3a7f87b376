/*
 * Converts density-independent pixels to whole screen pixels using the system display density.
 */
package com.vellenia.e_life.utils;

import android.content.res.Resources;

/**
 * Needs no Context, so it can be used in field initialisers: it reads the system display metrics.
 */
public class DisplayUtils {

    /**
     * Rounded to the nearest pixel. For example, 10 dp at density 3 gives 30.
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the truncating cast rounds the result: 2.25 becomes 2 and 2.5 becomes
        // 3.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
