/*
 * A non-cancelable progress dialog with a settable message that records whether it is showing. The
 * constructor inflates the layout and finds its views, so setShowContent works before the first
 * show. onCreate then sizes the window and makes its background transparent. The show and dismiss
 * overrides keep isShow in step with those calls.
 */
package com.vellenia.e_life.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellenia.e_life.R;

public class ConnDialog extends Dialog {


    private ProgressBar mProgressBar;
    private TextView mShowContent;
    private Context mContext;


    public ConnDialog(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_conn_view, null, false);
        setContentView(view);
        init(view);
    }

    private void init(View view) {
        mProgressBar = view.findViewById(R.id.pb_progress);
        mShowContent = view.findViewById(R.id.tv_conn_content);
    }


    public void setShowContent(String showContent) {
        mShowContent.setText(showContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The back key and outside touches no longer cancel the dialog; it closes through dismiss.
        setCancelable(false);
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = displayMetrics.widthPixels - DisplayUtils.dp2px(20);
        // Width is the screen width less dp2px(20) pixels, and height is 30% of the screen height,
        // e.g. 600px on a 2000px display.
        layoutParams.height = (int) (displayMetrics.heightPixels * 0.3f);
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }


    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void show() {
        isShow = true;
        super.show();
    }



    @Override
    public void dismiss() {
        isShow = false;
        super.dismiss();
    }


}
