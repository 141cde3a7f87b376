// Stand-in for the maker's BLE library (com.vellenia.blelibrary), written from the app's callers.
package com.vellenia.blelibrary.base.impl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Build;

import com.vellenia.blelibrary.BleManager;
import com.vellenia.blelibrary.base.interfaces.AnalyticDataInterface;
import com.vellenia.blelibrary.base.interfaces.NotificationFilsh;
import com.vellenia.blelibrary.utils.StringHexUtils;

import java.util.UUID;

/**
 * One connected peripheral, whose service, notify and write UUIDs the subclass names.
 */
@SuppressLint("MissingPermission")
public abstract class BaseDevice {
    /** Client Characteristic Configuration descriptor, which switches notifications. */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final Context mContext;
    private final BluetoothGatt mGatt;
    /** The device address. */
    public String mMac;

    public BaseDevice(Context context, BluetoothGatt bluetoothGatt) {
        mContext = context;
        mGatt = bluetoothGatt;
        mMac = bluetoothGatt.getDevice().getAddress();
    }

    public abstract String getServiceUUID();

    public abstract String getNotifyUUID();

    public abstract String getWriteUUID();

    public BluetoothGatt getBluetoothGatt() {
        return mGatt;
    }

    /** Switches notifications of getNotifyUUID() on or off, on the phone and in the device's descriptor 0x2902. */
    public void setNotification(boolean enable) {
        BluetoothGattCharacteristic characteristic = characteristic(getNotifyUUID());
        mGatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        byte[] value = enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mGatt.writeDescriptor(descriptor, value);
        } else {
            descriptor.setValue(value);
            mGatt.writeDescriptor(descriptor);
        }
    }

    /** filsh is told once the descriptor write of setNotification has completed. */
    public void setNotificationFilsh(NotificationFilsh filsh) {
        BleManager.getInstance(mContext).setNotificationFilsh(mGatt, filsh);
    }

    /**
     * Writes the bytes of hexCmd to getWriteUUID(). The reply comes as a notification to
     * BleCallbackHelper.notifyValueCallBack; the two interfaces are not called, since every
     * caller passes a null ReturnDataInterface.
     */
    public <T> void sendCommand(String hexCmd, AnalyticDataInterface.ReturnDataInterface<T> returnDataInterface,
                                AnalyticDataInterface<T> analyticDataInterface) {
        BluetoothGattCharacteristic characteristic = characteristic(getWriteUUID());
        byte[] value = StringHexUtils.hexStr2Bytes(hexCmd);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mGatt.writeCharacteristic(characteristic, value, characteristic.getWriteType());
        } else {
            characteristic.setValue(value);
            mGatt.writeCharacteristic(characteristic);
        }
    }

    private BluetoothGattCharacteristic characteristic(String uuid) {
        return mGatt.getService(UUID.fromString(getServiceUUID())).getCharacteristic(UUID.fromString(uuid));
    }
}
