/*
 * App-wide constant key strings, the classic and BLE device names, and the four permissions listed
 * for Bluetooth use: the two Bluetooth runtime permissions plus coarse and fine location.
 */
package com.vellenia.e_life.utils;

import android.Manifest;

public class Constants {

    public static final String KEY_SETTING = "key_setting";
    public static final String KEY_LIGHT = "key_light";
    public static final String KEY_ALARM = "key_alarm";
    public static final String KEY_MUSIC = "key_music";

    public static final String CLASSICAL_NAME = "E-Life";
    public static final String BLE_NAME = "E-Life BLE";

    public static final String[] BLE_PERMISSIONS = {
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

}
