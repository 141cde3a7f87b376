package com.vellenia.e_life.ble.callback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.vellenia.e_life.utils.Constants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Eagerly created singleton that forwards low-level BLE events to every registered OnReceivedData
 * listener. Each forwarding method passes its arguments unchanged to each listener in registration
 * order. notifyUpdate maps to onNotifyData and onDisConnected to onDisConnection. A static helper
 * gathers GATT-connected and bonded devices and keeps those the platform reports as connected. It
 * opens the system Bluetooth settings when none are found or none connected carries
 * Constants.CLASSICAL_NAME.
 */
public class OnReceivedDataHolder {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static OnReceivedDataHolder sOnReceivedDataHolder = new OnReceivedDataHolder();

    private OnReceivedDataHolder() {
    }

    public static OnReceivedDataHolder getInstance() {
        return sOnReceivedDataHolder;
    }

    /**
     * Copy-on-write, so a listener may register or unregister from inside a callback (the ring
     * screen's finish does): each loop runs over the list as it was when the loop began.
     */
    private final List<OnReceivedData> mOnReceivedDataList = new CopyOnWriteArrayList<>();

    /**
     * Incoming device notification text is passed to every listener's onNotifyData with the GATT
     * it came from.
     */
    public void notifyUpdate(BluetoothGatt bluetoothGatt, String data) {
        for (OnReceivedData l : mOnReceivedDataList) {
            l.onNotifyData(bluetoothGatt, data);
        }
    }


    public void onScanSuccessfully(BluetoothDevice bluetoothDevice) {
        for (OnReceivedData l : mOnReceivedDataList) {
            l.onScanSuccessfully(bluetoothDevice);
        }
    }

    public void onConnectSuccessfully(BluetoothGatt bluetoothGatt) {
        for (OnReceivedData l : mOnReceivedDataList) {
            l.onConnectSuccessfully(bluetoothGatt);
        }
    }

    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        for (OnReceivedData l : mOnReceivedDataList) {
            l.onConnectionUpdated(gatt, interval, latency, timeout, status);
        }
    }

    public void onError(BluetoothGatt bluetoothGatt) {
        for (OnReceivedData l : mOnReceivedDataList) {
            l.onError(bluetoothGatt);
        }
    }

    public void noDiscoverServer(BluetoothGatt bluetoothGatt) {
        for (OnReceivedData l : mOnReceivedDataList) {
            l.noDiscoverServer(bluetoothGatt);
        }
    }

    /**
     * The holder's name differs from the listener method it calls, onDisConnection.
     */
    public void onDisConnected(BluetoothGatt bluetoothGatt) {
        for (OnReceivedData l : mOnReceivedDataList) {
            l.onDisConnection(bluetoothGatt);
        }
    }

    public void onBleEnableOFF() {
        for (OnReceivedData l : mOnReceivedDataList) {
            l.onBleEnableOFF();
        }
    }

    public void onBleEnableON() {
        for (OnReceivedData l : mOnReceivedDataList) {
            l.onBleEnableON();
        }
    }

    /**
     * The contains check stops one listener from being called twice per event.
     */
    public void register(OnReceivedData l) {
        if (!mOnReceivedDataList.contains(l)) {
            mOnReceivedDataList.add(l);
        }
    }

    /**
     * Removing a listener that was never registered changes nothing.
     */
    public void unregister(OnReceivedData l) {
        mOnReceivedDataList.remove(l);
    }


    public static Set<BluetoothDevice> getConnectedDevicesV2(Context context) {
        Set<BluetoothDevice> connectedDevices = new HashSet<>();
        Set<BluetoothDevice> filterDevices = new HashSet<>();
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Devices connected over GATT, possibly null or empty.
        List<BluetoothDevice> listBle = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        if (listBle != null && listBle.size() > 0) {
            filterDevices.addAll(listBle);
        }
        // Bonded devices are added too. The HashSet keeps a device that is both bonded and
        // GATT-connected only once.
        Set<BluetoothDevice> listDevices = bluetoothManager.getAdapter().getBondedDevices();
        if (listDevices != null && listDevices.size() > 0) {
            filterDevices.addAll(listDevices);
        }
        // With no GATT or bonded devices at all, the user is sent to the Bluetooth settings screen
        // and an empty set is returned.
        if (filterDevices.size() <= 0) {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            context.startActivity(intent);
        } else {
            String result, typeStr;
            for (BluetoothDevice device : filterDevices) { // 遍历设备，记录类型并收集已连接的设备
                final int type = device.getType();
                typeStr = "未知";
                switch (type) {
                    case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                        typeStr = "经典";
                        break;
                    case BluetoothDevice.DEVICE_TYPE_LE:
                        typeStr = "BLE";
                        break;
                    case BluetoothDevice.DEVICE_TYPE_DUAL:
                        typeStr = "双模";
                        break;
                }
                result = "设备未连接";
                // Bonded does not mean connected, so each candidate is checked through
                // isConnected, and only those passing go into the returned set.
                if (isConnected(device.getAddress())) {
                    connectedDevices.add(device);
                    result = "设备已连接";
                }
                Log.e("zbh", "===: " + result + ", address = " + device.getAddress() + "(" + typeStr + "), name --> " + device.getName() + " ,gatt: " + device.getBluetoothClass());
            }
            boolean hasEl = false;
            for (BluetoothDevice device : connectedDevices) {
                // Calling equals on the constant tolerates devices whose getName returns null.
                if (Constants.CLASSICAL_NAME.equals(device.getName())) {
                    hasEl = true;
                }
            }
            // For example, if only a differently named bonded headset is connected, the settings
            // screen opens, yet that headset is still returned.
            if (!hasEl) {
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                context.startActivity(intent);
            }

        }
        return connectedDevices;
    }

    /**
     * 判断设备是否连接
     *
     * @param address 设备蓝牙地址
     */
    private static boolean isConnected(String address) {
        // An address that fails the adapter's format check is reported as not connected without a
        // lookup.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        boolean isConnected = false;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        try {
            // Reflection on the hidden BluetoothDevice.isConnected. Any of the three caught
            // failures leaves the answer false.
            Method method = BluetoothDevice.class.getDeclaredMethod("isConnected");
            method.setAccessible(true);
            isConnected = (boolean) method.invoke(device);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return isConnected;
    }
}
