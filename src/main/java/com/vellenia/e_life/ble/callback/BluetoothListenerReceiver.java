/*
 * Broadcast receiver that BleListenerReceiverManager registers for Bluetooth events. When the
 * adapter turns on, it notifies the manager's listeners and logs bonded devices that are
 * connected. When the adapter turns off, it notifies the listeners and then clears
 * DeviceConnectedBus. Bond-state changes are only logged, and ACL connect/disconnect broadcasts
 * match no case and are ignored.
 */
package com.vellenia.e_life.ble.callback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vellenia.blelibrary.DeviceConnectedBus;

import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothListenerReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // This extra is absent for adapter state broadcasts. Only the bond-state branch reads
        // device.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (intent.getAction()) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing extra gives 0, which matches none of the states (STATE_OFF is 10
                // through STATE_TURNING_OFF at 13), so nothing happens.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.e("TAG", "===onReceive---------蓝牙正在打开中");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.e("TAG", "===onReceive---------蓝牙已经打开");
                        // getInstance returns the existing manager, and the context passed here is
                        // used only if none exists yet.
                        BleListenerReceiverManager.getInstance(context).onBleON();
                        getBleDevice();

                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.e("TAG", "===onReceive---------蓝牙正在关闭中");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        // Listeners hear about the power-off before the connected-device records
                        // in DeviceConnectedBus are removed.
                        BleListenerReceiverManager.getInstance(context).onBleOFF();
                        DeviceConnectedBus.getInstance(context).removeAllDevice();
                        Log.e("TAG", "===onReceive---------蓝牙已经关闭");
                        break;
                    default:
                        break;
                }
                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                // As with adapter state, a missing bond state reads as 0 and falls to default.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 0);
                switch (bondState) {
                    case BluetoothDevice.BOND_BONDING:
                        Log.e("TAG", "===onReceive---------蓝牙正在绑定" + device.getName() + "---" + device.getAddress());
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.e("TAG", "===onReceive---------蓝牙已经绑定" + device.getName() + "---" + device.getAddress());
                        break;
                    case BluetoothDevice.BOND_NONE:
                        Log.e("TAG", "===onReceive---------蓝牙未绑定" + device.getName() + "---" + device.getAddress());
                        break;
                    default:
                        break;
                }
                break;
        }
    }


    /**
     * Diagnostic only: it returns false on every path. It asks the hidden adapter method
     * getConnectionState by reflection. Only when that reports STATE_CONNECTED does it walk the
     * bonded devices and log those whose hidden isConnected returns true. Any reflection or cast
     * failure is printed and swallowed.
     */
    public boolean getBleDevice() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
            method.setAccessible(true);
            int state = (int) method.invoke(btAdapter);
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Log.i("BLUETOOTH", "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> deviceSet = btAdapter.getBondedDevices();
                Log.i("BLUETOOTH", "===devices:" + deviceSet.size());
                for (BluetoothDevice device : deviceSet) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device);
                    if (isConnected) {
                        Log.i("BLUETOOTH", "===connected:" + device.getName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
