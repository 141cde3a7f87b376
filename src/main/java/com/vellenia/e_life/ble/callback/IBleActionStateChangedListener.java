/*
 * Callbacks for the adapter's power transitions and for ACL link changes of a single device.
 */
package com.vellenia.e_life.ble.callback;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙状态变化通知接口
 */
public interface IBleActionStateChangedListener {
    void STATE_OFF();

    void STATE_ON();

    void STATE_TURNING_OFF();

    void STATE_TURNING_ON();

    void ACTION_ACL_CONNECTED(BluetoothDevice bluetoothDevice);

    void ACTION_ACL_DISCONNECTED(BluetoothDevice bluetoothDevice);
}
