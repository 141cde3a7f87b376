// Stand-in for the maker's UI library (com.vellenia.ui), written from the app's callers.
package com.vellenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog helpers.
 */
public class DialogUtil {

    /** A dialog holding layoutRes at the bottom of the screen, full width, not yet shown. */
    public static Dialog showWithButtom(Context context, int layoutRes) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
