/*
 * Lets the user drive a connected lamp over Bluetooth LE, and mirrors the lamp's reported state
 * back onto the screen. Listeners on the color picker, the five mode buttons, the power toggle and
 * the brightness bar turn each gesture into a command on the shared App.mSjtyBleDevice. If that
 * device is null, nothing is sent. Color and brightness drags share one 100 ms throttle timestamp,
 * and each drag ends with one unthrottled send. Status comes back through update(gatt, hex), which
 * parses a BBF9 frame and sets the same views without sending anything; update() resets them.
 */
package com.vellenia.e_life.ui.fragment;

import android.bluetooth.BluetoothGatt;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellenia.blelibrary.utils.StringHexUtils;
import com.vellenia.e_life.App;
import com.vellenia.e_life.databinding.FragmentLightBinding;
import com.vellenia.e_life.widgets.CustomHSeekbar;
import com.vellenia.e_life.widgets.PickupColor;

import java.util.ArrayList;
import java.util.List;

public class LightFragment extends Fragment {

    private static final String TAG = "LightFragment";
    private FragmentLightBinding mLightBinding;
    /**
     * Holds the five mode buttons so that selectMode and updateSelectMode can clear every button
     * except the chosen one. It is filled once in initView.
     */
    private final List<View> mViewList = new ArrayList<>();
    private boolean isTouch;
    /**
     * Time of the last throttled color or brightness send. A value of 0 means the next change
     * event goes out at once, because any current time minus 0 exceeds 100 ms.
     */
    private long mLastTime;

    public static LightFragment newInstance() {
        return new LightFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLightBinding = FragmentLightBinding.inflate(inflater, container, false);
        return mLightBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        mViewList.add(mLightBinding.tvMode1);
        mViewList.add(mLightBinding.tvMode2);
        mViewList.add(mLightBinding.tvMode3);
        mViewList.add(mLightBinding.tvMode4);
        mViewList.add(mLightBinding.tvMode5);

        // The picker is resized in a pre-draw callback, by which time its layout params exist and
        // the first frame has not yet been drawn.
        mLightBinding.pcColor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the resize runs only once; otherwise every
                // redraw after setLayoutParams would trigger it again.
                mLightBinding.pcColor.getViewTreeObserver().removeOnPreDrawListener(this);
                int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams layoutParams = mLightBinding.pcColor.getLayoutParams();
                // Makes the picker a square whose side is 56.9% of the screen width, truncated to
                // an int. For example, a 1080 px wide screen gives 1080 * 0.569 = 614.52, so the
                // picker is 614 by 614 px.
                layoutParams.height = layoutParams.width = (int) (screenWidth * 0.569f);
                mLightBinding.pcColor.setLayoutParams(layoutParams);
                return true;
            }
        });
    }

    private void initListener() {
        mLightBinding.pcColor.setOnColorChangeListener(new PickupColor.OnColorChangeListener() {
            @Override
            public void onColorChange(int color) {
                // Choosing a color leaves any preset mode: the brightness bar becomes adjustable,
                // all mode buttons are cleared and the picker thumb is shown.
                mLightBinding.chsBrightness.setEnable(true);
                selectMode(null);
                Log.e(TAG, "===onColorChange: " + color);
                // While dragging, at most one color is sent per 100 ms. With events at 0, 40 and
                // 120 ms after the last send, only the 120 ms event goes out.
                if (System.currentTimeMillis() - mLastTime >= 100) {
                    sendRGB(color);
                    mLastTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onStop(int color) {
                Log.e(TAG, "===onStop: " + color);
                // The release color is always sent, so the lamp ends on the exact color even if
                // the last move was throttled away. Resetting mLastTime lets the first move of the
                // next drag go out immediately.
                sendRGB(color);
                mLastTime = 0;
            }
        });

        // Each mode button reacts only when it is not already selected, so repeated taps do not
        // resend the mode. Modes 1, 2 and 4 disable the brightness bar, while modes 3 and 5 enable
        // it.
        mLightBinding.tvMode1.setOnClickListener(v -> {
            if (!mLightBinding.tvMode1.isSelected()) {
                mLightBinding.chsBrightness.setEnable(false);
                selectMode(mLightBinding.tvMode1);
                sendLightMode(1);
            }
        });

        mLightBinding.tvMode2.setOnClickListener(v -> {
            if (!mLightBinding.tvMode2.isSelected()) {
                mLightBinding.chsBrightness.setEnable(false);
                selectMode(mLightBinding.tvMode2);
                sendLightMode(2);
            }
        });

        mLightBinding.tvMode3.setOnClickListener(v -> {
            if (!mLightBinding.tvMode3.isSelected()) {
                mLightBinding.chsBrightness.setEnable(true);
                selectMode(mLightBinding.tvMode3);
                sendLightMode(3);
            }
        });

        mLightBinding.tvMode4.setOnClickListener(v -> {
            if (!mLightBinding.tvMode4.isSelected()) {
                mLightBinding.chsBrightness.setEnable(false);
                selectMode(mLightBinding.tvMode4);
                sendLightMode(4);
            }
        });

        mLightBinding.tvMode5.setOnClickListener(v -> {
            if (!mLightBinding.tvMode5.isSelected()) {
                mLightBinding.chsBrightness.setEnable(true);
                selectMode(mLightBinding.tvMode5);
                sendLightMode(5);
            }
        });

        mLightBinding.ivLightPower.setOnClickListener(v -> {
            //发送开关
            if (mLightBinding.ivLightPower.isSelected()) {
                mLightBinding.ivLightPower.setSelected(false);
                sendLampSwitch(0);
            } else {
                mLightBinding.ivLightPower.setSelected(true);
                sendLampSwitch(1);
            }
        });

        mLightBinding.chsBrightness.setOnProgressChangeListener(new CustomHSeekbar.OnProgressChangeListener() {
            @Override
            public void onStart(int brightness) {
                Log.e(TAG, "===onStart: " + brightness);
            }

            @Override
            public void onChange(int brightness) {
                Log.e(TAG, "===onChange: " + brightness);
                // This shares mLastTime with the color picker, so a color send within the last 100
                // ms also holds back a brightness send.
                if (System.currentTimeMillis() - mLastTime >= 100) {
                    sendLightBrightness(brightness);
                    mLastTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onStop(int brightness) {
                Log.e(TAG, "===onStop: " + brightness);
                sendLightBrightness(brightness);
                mLastTime = 0;
            }
        });
    }


    /**
     * With null, it clears every mode button and shows the picker thumb. With a view, it hides the
     * thumb, toggles that button and clears the rest. Callers pass only unselected buttons, so the
     * toggle always ends with the button selected.
     */
    private void selectMode(View v) {
        if (v == null) {
            mLightBinding.pcColor.setShowThumb(true);
            for (View view : mViewList) {
                view.setSelected(false);
            }
        } else {
            mLightBinding.pcColor.setShowThumb(false);
            for (View view : mViewList) {
                if (view.getId() == v.getId()) {
                    view.setSelected(!view.isSelected());
                } else {
                    view.setSelected(false);
                }
            }
        }
    }

    /**
     * Works like selectMode but forces the matching button to selected instead of toggling it. A
     * status frame that repeats the current mode therefore never deselects it.
     */
    private void updateSelectMode(View v) {
        if (v == null) {
            mLightBinding.pcColor.setShowThumb(true);
            for (View view : mViewList) {
                view.setSelected(false);
            }
        } else {
            mLightBinding.pcColor.setShowThumb(false);
            for (View view : mViewList) {
                if (view.getId() == v.getId()) {
                    if (!view.isSelected()) {
                        view.setSelected(true);
                    }
                } else {
                    view.setSelected(false);
                }
            }
        }
    }

    /**
     * Splits the packed color int into red, green and blue channels of 0 to 255 each; alpha is not
     * sent.
     */
    private void sendRGB(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        Log.e(TAG, "===sendRGB: 发送RGB: " + color);
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setRGB(red, green, blue, null);
        }
    }

    private void sendLightBrightness(int brightness) {
        Log.e(TAG, "===sendLightBrightness: 发送亮度: " + brightness);
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setLightBrightness(brightness, null);
        }
    }

    private void sendLampSwitch(int power) {
        Log.e(TAG, "===sendLampSwitch: 发送开关: " + power);
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setLampSwitch(power, null);
        }
    }

    private void sendLightMode(int mode) {
        Log.e(TAG, "===sendLightMode: 发送模式: " + mode);
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setLightMode(mode, null);
        }
    }

    private void queryLightStatus() {
        Log.e(TAG, "===queryLightStatus: 查询灯光状态");
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.queryLightStatus(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again after being hidden, it asks the device for its
        // current light status.
        if (!hidden) {
            queryLightStatus();
        }
    }

    /**
     * Reads a frame made of the BBF9 prefix followed by two-character fields: power at 4-5,
     * brightness at 6-7, mode at 8-9, then red, green and blue at 10-15. Every field is read
     * before any view changes. A frame shorter than 16 characters throws in substring, the catch
     * prints it, and the screen stays as it was. Frames with any other prefix are ignored.
     */
    public void update(BluetoothGatt gatt, String hex) {
        try {
            Log.e(TAG, "===update: " + hex);
            //灯光状态
            //BBF9
            if (hex.startsWith("BBF9")) {
                // Only a power value of exactly 1 marks the power icon as on; any other value
                // shows it as off.
                int power = StringHexUtils.sixteenStr2Ten(hex.substring(4, 6));
                int brightness = StringHexUtils.sixteenStr2Ten(hex.substring(6, 8));
                int mode = StringHexUtils.sixteenStr2Ten(hex.substring(8, 10));
                int r = StringHexUtils.sixteenStr2Ten(hex.substring(10, 12));
                int g = StringHexUtils.sixteenStr2Ten(hex.substring(12, 14));
                int b = StringHexUtils.sixteenStr2Ten(hex.substring(14, 16));

                //灯光状态: 灯光开关, 灯光亮度, 灯光模式, R, G, B
                mLightBinding.ivLightPower.setSelected(power == 1);
                mLightBinding.chsBrightness.setProgress(brightness);
                // Follows the same brightness rule as the mode button handlers: modes 1, 2 and 4
                // disable brightness, 3 and 5 enable it. Any other value means no preset mode is
                // active.
                switch (mode) {
                    case 1:
                        mLightBinding.chsBrightness.setEnable(false);
                        updateSelectMode(mLightBinding.tvMode1);
                        break;
                    case 2:
                        mLightBinding.chsBrightness.setEnable(false);
                        updateSelectMode(mLightBinding.tvMode2);
                        break;
                    case 3:
                        mLightBinding.chsBrightness.setEnable(true);
                        updateSelectMode(mLightBinding.tvMode3);
                        break;
                    case 4:
                        mLightBinding.chsBrightness.setEnable(false);
                        updateSelectMode(mLightBinding.tvMode4);
                        break;
                    case 5:
                        mLightBinding.chsBrightness.setEnable(true);
                        updateSelectMode(mLightBinding.tvMode5);
                        break;
                    default:
                        mLightBinding.chsBrightness.setEnable(true);
                        // updateSelectMode(null) shows the thumb, so the next line hides it again,
                        // leaving no mode selected and no thumb.
                        updateSelectMode(null);
                        mLightBinding.pcColor.setShowThumb(false);
                        break;
                }

                Log.e(TAG, "===update:" +
                        "灯开关: " + power +
                        " 灯光亮度: " + brightness +
                        " 灯光模式: " + mode +
                        " R: " + r +
                        " G: " + g +
                        " B: " + b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the power icon to off, clears the mode buttons and hides the thumb, all without sending
     * a command. The brightness bar and picker color keep their values.
     */
    public void update() {
        mLightBinding.ivLightPower.setSelected(false);
        mLightBinding.pcColor.setShowThumb(false);
        if (mViewList != null && mViewList.size() > 0) {
            for (View view : mViewList) {
                view.setSelected(false);
            }
        }
    }
}
