/*
 * Shows a rename dialog and a confirmation dialog, and offers hex-string helpers. Each show method
 * sizes a white Dialog to the screen width minus dp2px(20) pixels, inflates its layout and wires
 * the buttons in an initView overload; a confirmation goes to OnClickListener.onPositive. Both
 * dialogs read the shared static mName. highToLow passes its reordered value to ten2HexStr for
 * fixed-width, zero-padded output.
 */
package com.vellenia.e_life.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.vellenia.e_life.App;
import com.vellenia.e_life.R;

public class BaseUtils {
    private static final String TAG = "BaseUtils";

    /**
     * The text of the rename dialog shown last. It is static, so showTipsDialog's confirm reports
     * this same value.
     */
    private static CharSequence mName;
    private static final String LETTER_DIGIT_REGEX = "^[a-z0-9A-Z]+$";

    public static void showDialog(Context context, final CharSequence name, OnClickListener listener) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = displayMetrics.widthPixels - DisplayUtils.dp2px(20);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        View view = LayoutInflater.from(context).inflate(R.layout.item_ble_rename, null, false);
        initView(context, view, dialog, name, listener);
        dialog.setContentView(view);
        window.getDecorView().setBackgroundResource(R.color.white);
        dialog.show();
    }

    private static void initView(Context context, View view, Dialog dialog, final CharSequence name, OnClickListener listener) {
        EditText etName = view.findViewById(R.id.et_rename);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvChange = view.findViewById(R.id.tv_change);
        // Limits the field to MAX_NAME_LENGTH, which is 10 characters.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NAME_LENGTH)});
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // A null or empty name leaves the field blank and unfocused. Otherwise the cursor is
        // placed after the last character, so typing appends.
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            etName.requestFocus();
            etName.setSelection(etName.getText().length());
        }

        // Starts as this dialog's own field, prefilled name included; edits keep it current.
        mName = etName.getText();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks store the live text, so mName follows each edit before the change
                // button reads it.
                mName = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                mName = s;
            }
        });

        // The checks run only when a listener was given; with none, tapping does nothing and the
        // dialog stays open. An empty name shows tips_null_rename. A name with any character other
        // than an ASCII letter or digit shows tips_rename, e.g. "Lamp 1" fails on its space.
        // "Lamp1" is passed to onPositive and the dialog closes.
        tvChange.setOnClickListener(v -> {
            if (listener != null) {
                if (!TextUtils.isEmpty(mName)) {
                    if (!isNumberOrLetter(mName.toString())) {
                        ToastUtils.getInstance(App.getInstance()).showToast(context.getResources().getString(R.string.tips_rename));
                        return;
                    }
                    listener.onPositive(mName.toString());
                    dialog.dismiss();
                } else {
                    ToastUtils.getInstance(App.getInstance()).showToast(context.getResources().getString(R.string.tips_null_rename));
                }
            }
        });
    }

    private static final int MAX_NAME_LENGTH = 10;

    /**
     * Matches only non-empty strings of ASCII letters and digits, so an empty string fails.
     */
    private static boolean isNumberOrLetter(String str) {
        return str.matches(LETTER_DIGIT_REGEX);
    }

    public static void showTipsDialog(Context context, String content, OnClickListener listener) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = displayMetrics.widthPixels - DisplayUtils.dp2px(20);
        // Height is fixed at 35% of the screen height, e.g. 700px on a 2000px-tall display.
        layoutParams.height = (int) (displayMetrics.heightPixels * 0.35f);
        window.setAttributes(layoutParams);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_tips, null, false);
        initView(view, dialog, content, listener);
        dialog.setContentView(view);
        window.getDecorView().setBackgroundResource(R.color.white);
        dialog.show();
    }

    private static void initView(View view, Dialog dialog, String content, OnClickListener listener) {
        TextView tvContent = view.findViewById(R.id.tv_tips_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_change);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvContent.setText(content);
        // Dismisses before notifying. mName stays null until showDialog has run once, so until
        // then this button sends "".
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                if (TextUtils.isEmpty(mName)) {
                    listener.onPositive("");
                } else {
                    listener.onPositive(mName.toString());
                }
            }
        });
    }

    public interface OnClickListener {
        void onPositive(String str);
    }

    /**
     * Returns the low byte of data as unpadded lowercase hex, with bit 7 forced on when data is
     * negative; the shift pair leaves a 0-255 value unchanged. E.g. 5 gives "5", 300 gives "2c"
     * and -5 gives "fb". Each call writes an error-level log.
     */
    public static String intToSymbolOneByte(int data) {
        String result = Integer.toHexString(((data & 255) << 1 >> 1) | ((data >>> 31) << 7));
        Log.e(TAG, "intToSymbolOneByte: " + data + " 转换后：" + result);
        return result;
    }

    /***
     * 较小值不足规定高位用0填充，较大值高位截断舍去。
     * @param hex short类型16进制化获取的值
     * @param digitHex 16进制位数， 1Byte=2， 2Byte=4
     * @param direction true-正值，false-负值
     * @return 不足位数的hex字符串
     */
    public static String highToLow(int hex, int digitHex, boolean direction) {
        // An int holds only four bytes, so larger widths are refused.
        if (digitHex > 4) {
            throw new RuntimeException("digitHex最大值为4");
        }
        // Splits off the lowest digitHex bytes, least significant first, then rebuilds them in
        // reverse, swapping the byte order. E.g. hex 0x1234 with digitHex 2 gives temp {0x34,
        // 0x12}, result 0x3412 and output "3412".
        int[] temp = new int[4];
        for (int i = 0; i < digitHex; i++) {
            temp[i] = hex >> (8 * i) & 0xff; //分别取出高低八位
        }
        int result = 0;
        for (int i = 0; i < digitHex; i++) {
            result = (result | temp[i] << (8 * (digitHex - 1 - i))); //把8位放到运算器工作区域的高低位上
        }
        // For negative hex, hex >> 31 is all ones, so this sets bit digitHex*8-1 and every bit
        // above it; ten2HexStr then keeps only digitHex bytes. Non-negative input is unchanged.
        if (direction) {
            result = result | hex >> 31 << (digitHex * 8 - 1);//保存符号位,有效数字共digitHex * 8 - 1位
        }
        return ten2HexStr(result, digitHex);
    }

    /**
     * Formats the low digitHex bytes as lowercase hex, left-padded with zeros to digitHex*2
     * characters, e.g. (0x5, 1) gives "05" and (0xABC, 2) gives "0abc". A digitHex of zero or less
     * matches no branch and returns an empty string.
     */
    public static String ten2HexStr(int hex, int digitHex) {
        if (digitHex > 4) {
            throw new RuntimeException("digitHex最大值为4");
        }
        String result = "";
        if (digitHex == 1) {
            result = Integer.toHexString(hex & 0xff);
        } else if (digitHex == 2) {
            result = Integer.toHexString(hex & 0xffff);
        } else if (digitHex == 3) {
            result = Integer.toHexString(hex & 0xffffff);
        } else if (digitHex == 4) {
            result = Integer.toHexString(hex & 0xffffffff);
        }
        //高位不足补0
        int sub = digitHex * 2 - result.length();
        for (int i = 0; i < sub; i++) {
            result = "0" + result;
        }
        return result;
    }
}
