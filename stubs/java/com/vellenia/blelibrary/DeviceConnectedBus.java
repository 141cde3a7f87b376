// Stand-in for the maker's BLE library (com.vellenia.blelibrary), written from the app's callers.
package com.vellenia.blelibrary;

import android.content.Context;

/**
 * The devices BleManager holds, as a whole.
 */
public class DeviceConnectedBus {
    private static DeviceConnectedBus sInstance;
    private final Context mContext;

    private DeviceConnectedBus(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DeviceConnectedBus getInstance(Context context) {
        if (sInstance == null) sInstance = new DeviceConnectedBus(context);
        return sInstance;
    }

    /** Disconnects, closes and forgets every device BleManager opened. */
    public void removeAllDevice() {
        BleManager.getInstance(mContext).removeAll();
    }
}
