package com.vellenia.e_life.ble.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

/**
 * 蓝牙数据状态等底层回调
 */
public interface OnReceivedData {
    //设备通知数据回调
    void onNotifyData(BluetoothGatt bluetoothGatt, String data);

    //设备扫描成功回调
    void onScanSuccessfully(BluetoothDevice bluetoothDevice);

    //设备连接成功
    void onConnectSuccessfully(BluetoothGatt bluetoothGatt);

    //设备连接参数更新
    void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status);

    //设备出错
    void onError(BluetoothGatt bluetoothGatt);

    //未发现蓝牙服务
    void noDiscoverServer(BluetoothGatt bluetoothGatt);

    //断开连接
    void onDisConnection(BluetoothGatt bluetoothGatt);

    //蓝牙已经关闭
    void onBleEnableOFF();

    //蓝牙已经开启
    void onBleEnableON();
}
