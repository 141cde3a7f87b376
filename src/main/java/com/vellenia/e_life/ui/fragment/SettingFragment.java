/*
 * Shows the app and firmware versions and sends display and preview settings to the connected
 * device. Radio groups for 12/24-hour time and three digit-tube brightness levels send their
 * choice through App.mSjtyBleDevice. Rows open the EQ screen or the privacy page, or start a
 * sunrise or sunset preview. When the fragment is shown again, it queries the display status and,
 * 300 ms later, the device info. update(gatt, hex) writes the BBE5 and BBED replies back into the
 * radio groups and the firmware label.
 */
package com.vellenia.e_life.ui.fragment;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellenia.blelibrary.utils.StringHexUtils;
import com.vellenia.context.activity.BaseWebviewActivity;
import com.vellenia.context.activity.WebviewSimpleActivity;
import com.vellenia.e_life.App;
import com.vellenia.e_life.R;
import com.vellenia.e_life.databinding.FragmentSettingBinding;
import com.vellenia.e_life.ui.activity.EQSoundEffectActivity;
import com.vellenia.e_life.ui.language.LocalUtils;
import com.vellenia.net.util.ContextUtil;

public class SettingFragment extends Fragment {

    private static final String TAG = "SettingFragment";
    private FragmentSettingBinding mSettingBinding;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mSettingBinding = FragmentSettingBinding.inflate(inflater, container, false);
        return mSettingBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        mSettingBinding.tvAppVersion.setText(ContextUtil.getAppVersionPure());
        // The privacy-policy row is visible only when LocalUtils.isZH returns true for the
        // activity; otherwise it is GONE and takes no space.
        if (LocalUtils.isZH(requireActivity())) {
            mSettingBinding.rlPrivacyPolicy.setVisibility(View.VISIBLE);
        } else {
            mSettingBinding.rlPrivacyPolicy.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // The default buttons are checked before any listener is attached, so setting them here
        // sends nothing to the device.
        mSettingBinding.rgTimeSystem.check(R.id.rb_twenty_four);
        mSettingBinding.rgBrightness.check(R.id.rb_brightness_0);

        mSettingBinding.rgTimeSystem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The 12-hour button sends format 1 and the 24-hour button sends 0, which matches
                // how update reads the BBE5 frame.
                if (checkedId == R.id.rb_twelve) {
                    sendTimeFormat(1);
                } else if (checkedId == R.id.rb_twenty_four) {
                    sendTimeFormat(0);
                }
            }
        });

        mSettingBinding.rgBrightness.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The three buttons send brightness 0, 50 and 100. In the other direction, update
                // maps a reported value back to a button.
                if (checkedId == R.id.rb_brightness_0) {
                    sendNixieTubeBrightness(0);
                } else if (checkedId == R.id.rb_brightness_1) {
                    sendNixieTubeBrightness(50);
                } else if (checkedId == R.id.rb_brightness_2) {
                    sendNixieTubeBrightness(100);
                }
            }
        });

        mSettingBinding.rlEqSoundEffect.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), EQSoundEffectActivity.class));
        });

        mSettingBinding.rlSunrisePreview.setOnClickListener(v -> {
            // The first argument picks sunrise (0) or sunset (1); both rows pass 1 as the second
            // argument.
            sendSunriseOrSunsetPreview(0, 1);
        });

        mSettingBinding.rlSunsetPreview.setOnClickListener(v -> {
            sendSunriseOrSunsetPreview(1, 1);
        });

        mSettingBinding.rlPrivacyPolicy.setOnClickListener(v -> {
            goPrivacy();
        });
    }

    private void goPrivacy() {
        BaseWebviewActivity.goWebAvtivity(requireActivity(), 2, WebviewSimpleActivity.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            queryNixieTubeStatus();
            // The device-info query is posted 300 ms after the display query, so the two requests
            // are not sent back to back.
            mSettingBinding.tvAppVersion.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryDeviceStatus();
                }
            }, 300);
        }
    }

    private void sendTimeFormat(int format) {
        Log.e("TAG", "===sendTimeFormat: " + format);
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setTimeFormat(format, null);
        }
    }

    private void sendSunriseOrSunsetPreview(int sunrise_sunset, int power) {
        Log.e("TAG", "===sendSunriseOrSunsetPreview:" +
                "sunrise_sunset: " + sunrise_sunset +
                " power: " + power);
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setSunriseOrSunsetPreview(sunrise_sunset, power, null);
        }
    }

    private void sendNixieTubeBrightness(int brightness) {
        Log.e("TAG", "===sendNixieTubeBrightness:" +
                "brightness: " + brightness);
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setNixieTubeBrightness(brightness, null);
        }
    }

    private void queryNixieTubeStatus() {
        Log.e(TAG, "===queryNixieTubeStatus: 查询数码管状态");
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.queryNixieTubeStatus(null);
        }
    }

    private void queryDeviceStatus() {
        Log.e(TAG, "===queryDeviceStatus: 查询设备基础信息");
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.queryDeviceStatus(null);
        }
    }

    /**
     * Handles two frame types. After a BBE5 prefix, characters 4-5 hold the time format and 6-7
     * the tube brightness. After a BBED prefix, characters 4-9 hold three version numbers. A frame
     * too short for its fields throws in substring before any view changes and is caught; other
     * prefixes are ignored.
     */
    public void update(BluetoothGatt gatt, String hex) {
        try {
            //数码管状态
            if (hex.startsWith("BBE5")) {
                int format = StringHexUtils.sixteenStr2Ten(hex.substring(4, 6));
                int brightness = StringHexUtils.sixteenStr2Ten(hex.substring(6, 8));
                // Only format 0 selects 24-hour; any other value selects 12-hour.
                if (format == 0) {
                    mSettingBinding.rgTimeSystem.check(R.id.rb_twenty_four);
                } else {
                    mSettingBinding.rgTimeSystem.check(R.id.rb_twelve);
                }
                // A value of 0 or less picks the first button, 1 to 50 the second, and anything
                // above 50 the third. Because the listener is already attached, a check that
                // changes the selection fires it. So a reported 30 selects the middle button and,
                // if that changed the selection, sends 50 back to the device.
                if (brightness <= 0) {
                    mSettingBinding.rgBrightness.check(R.id.rb_brightness_0);
                } else if (brightness <= 50) {
                    mSettingBinding.rgBrightness.check(R.id.rb_brightness_1);
                } else {
                    mSettingBinding.rgBrightness.check(R.id.rb_brightness_2);
                }

                Log.e(TAG, "===update:" +
                        "时间格式: " + format +
                        " 数码管亮度: " + brightness);
            } else if (hex.startsWith("BBED")) {//设备基础信息
                int v1 = StringHexUtils.sixteenStr2Ten(hex.substring(4, 6));
                int v2 = StringHexUtils.sixteenStr2Ten(hex.substring(6, 8));
                int v3 = StringHexUtils.sixteenStr2Ten(hex.substring(8, 10));
                // Joins the three numbers with dots; fields read as 1, 2 and 10 give the label
                // "1.2.10".
                String firmwareVersion = v1 + "." + v2 + "." + v3;
                mSettingBinding.tvFirmwareVersion.setText(firmwareVersion);

                Log.e(TAG, "===update:" +
                        "设备基础信息" +
                        ":固件版本号第一个数字: " + v1 +
                        " 固件版本号第二个数字: " + v2 +
                        " 固件版本号第三个数字: " + v3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets only the brightness group to its first button. If another button was checked, the
     * listener fires and sends brightness 0.
     */
    public void update() {
        mSettingBinding.rgBrightness.check(R.id.rb_brightness_0);
    }
}
