// Stand-in for the maker's BLE library (com.vellenia.blelibrary), written from the app's callers.
package com.vellenia.blelibrary.server;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

/**
 * Events of BleManager, each an empty method to override. BleManager calls them on the main
 * thread.
 */
public class BleCallbackHelper {

    /** A scan found a device whose name is in the scan's name list. */
    public void scanDeviceCallBack(BluetoothDevice device, int rssi, byte[] scanRecord) {
    }

    /** Connected and its services discovered. */
    public void connectedSuccessCallBack(BluetoothGatt bluetoothGatt) {
    }

    /** A connected device dropped. */
    public void disConnectedCallBack(BluetoothGatt bluetoothGatt, int status) {
    }

    /** A connection attempt failed. */
    public void onError(BluetoothGatt bluetoothGatt) {
    }

    /** A reconnection attempt failed. BleManager does not reconnect by itself, so it never calls this. */
    public void onRestartError(BluetoothGatt bluetoothGatt) {
    }

    /** Service discovery failed or found no service. */
    public void noDiscoverServer(BluetoothGatt bluetoothGatt) {
    }

    /** A notification arrived. */
    public void notifyValueCallBack(String address, BluetoothGatt bluetoothGatt, byte[] notifyValue) {
    }
}
