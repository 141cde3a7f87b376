/*
 * Persists the last Bluetooth device address in a private preferences file and appends Bluetooth
 * log lines to a text file in app-internal storage.
 */
package com.vellenia.e_life.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SharedPreferencesUtils {
    /**
     * 存储蓝牙地址
     *
     * @param address device address
     */
    public static void saveDeviceAddress(Context context, String address) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("device_address", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("address", address);
        edit.apply();
    }


    /**
     * 获取保存的蓝牙地址
     */
    public static String getDeviceAddress(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("device_address", Context.MODE_PRIVATE);
        // Returns "" when no address has been saved.
        return sharedPreferences.getString("address", "");
    }


    /**
     * 保存蓝牙日志到文件
     * @param context
     * @param bleLog BleLog
     */
    public static void saveBleLog(Context context, String bleLog) {
        String path = context.getFilesDir().getAbsolutePath() + "/bleLog.txt";
        File file = new File(path);
        if (!file.exists()) {
            try {
                // A failed create is only printed, and the write below still runs.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Each entry ends with CRLF, so successive calls give one line per entry.
        bleLog += "\r\n";
        try {
            // Mode "rwd" writes file content synchronously to storage, and seeking to the current
            // length appends instead of overwriting. Errors are logged and not rethrown.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(bleLog.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "===Error on write File:" + e);
        }
    }
}
