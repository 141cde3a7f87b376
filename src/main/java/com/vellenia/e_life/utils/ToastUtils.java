/*
 * Process-wide toast helper that keeps the Context from its first getInstance call and replaces
 * any toast still showing.
 */
package com.vellenia.e_life.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.vellenia.e_life.R;

public class ToastUtils {

    private Context mContext;

    private static ToastUtils instance;

    private Toast mToast;

    private ToastUtils() {
    }

    private ToastUtils(Context context) {
        mContext = context;
    }

    /**
     * Later calls ignore their context argument; the first context passed is used for every toast.
     */
    public static ToastUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtils(context);
        }
        return instance;
    }

    public void showToast(String text) {
        // Cancelling first makes rapid calls replace the current toast instead of queueing behind
        // it.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void showLongToast(String text) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_view, null, false);
        // Swaps in the toast_view layout and centers the toast on screen.
        mToast.setView(view);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
