/*
 * Process-wide holder for one BluetoothListenerReceiver and its IntentFilter, which covers adapter
 * state, ACL connect/disconnect and bond-state broadcasts. registerReceiver and unregisterReceiver
 * attach the receiver to the application context at most once. Listeners added here are called
 * through onBleON and onBleOFF, which the receiver invokes when the adapter reaches those states.
 * Extra actions must be added with addIntentFilter before registerReceiver, because the filter is
 * handed over at registration. A static helper logs the devices that the system reports as
 * connected over GATT.
 */
package com.vellenia.e_life.ble.callback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BleListenerReceiverManager {

    private Context mContext;
    /**
     * register skips duplicates. A listener must not add or remove itself inside STATE_ON or
     * STATE_OFF, because the for-each over an ArrayList throws ConcurrentModificationException on
     * such a change.
     */
    private List<BleActionStateChangedListener> mActionStateChangedListenerList = new ArrayList<>();
    private BluetoothListenerReceiver receiver;
    private static BleListenerReceiverManager sManager;
    private IntentFilter filter;
    /**
     * This flag makes repeated register or unregister calls no-ops. Context.unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered.
     */
    private boolean isBlueReceiverRegister = false;

    /**
     * Unsynchronized lazy creation; only the first caller's application context is kept and later
     * arguments are ignored.
     */
    public static BleListenerReceiverManager getInstance(Context context) {
        if (sManager == null) {
            sManager = new BleListenerReceiverManager(context);
        }
        return sManager;
    }


    private BleListenerReceiverManager(Context context) {
        // Keeping the application context means the singleton does not hold on to the activity
        // that first asked for it.
        this.mContext = context.getApplicationContext();
        initBleReceiver();
    }

    private void initBleReceiver() {
        receiver = new BluetoothListenerReceiver();
        filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
    }

    /**
     * While the receiver is registered, added actions take effect only after unregisterReceiver
     * and registerReceiver are called again.
     */
    public void addIntentFilter(String[] actions) {
        for (String action : actions) {
            filter.addAction(action);
        }
    }

    /**
     * Listeners run in the order they were registered, on the thread that delivered the broadcast.
     */
    public void onBleOFF() {
        for (BleActionStateChangedListener l : mActionStateChangedListenerList) {
            l.STATE_OFF();
        }
    }

    public void onBleON() {
        for (BleActionStateChangedListener l : mActionStateChangedListenerList) {
            l.STATE_ON();
        }
    }

    public void registerReceiver() {
        if (!isBlueReceiverRegister) {
            isBlueReceiverRegister = true;
            mContext.registerReceiver(receiver, filter);
        }
    }

    public void unregisterReceiver() {
        if (isBlueReceiverRegister) {
            isBlueReceiverRegister = false;
            mContext.unregisterReceiver(receiver);
        }
    }

    public void registerBleActionStateChangedListener(BleActionStateChangedListener listener) {
        if (!mActionStateChangedListenerList.contains(listener)) {
            mActionStateChangedListenerList.add(listener);
        }
    }

    public void unregisterBleActionStateChangedListener(BleActionStateChangedListener listener) {
        mActionStateChangedListenerList.remove(listener);
    }

    /**
     * 获取当前连接的蓝牙设备并输出日志
     */
    public static void getConnectedDevicesV2(Context context) {
        Set<BluetoothDevice> connectedDevices = new HashSet<>();
        Set<BluetoothDevice> filterDevices = new HashSet<>();
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Only GATT-connected devices are listed. The HashSet drops repeats, and an empty or null
        // result leaves nothing to log.
        List<BluetoothDevice> listBle = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        if (listBle != null && listBle.size() > 0) {
            filterDevices.addAll(listBle);
        }
        String result;
        String typeStr;
        for (BluetoothDevice device : filterDevices) { // 遍历设备，记录类型与连接状态
            final int type = device.getType();
            typeStr = "未知";
            // A type outside the three cases, such as DEVICE_TYPE_UNKNOWN, keeps the label 未知.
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
            // The device is looked up again by address and checked through the platform's hidden
            // isConnected method.
            if (isConnected(device.getAddress())) {
                connectedDevices.add(device);
                result = "设备已连接";
            }
            Log.e("zbh", "===: " + result + ", address = " + device.getAddress() + "(" + typeStr + "), name --> " + device.getName() + " ,gatt: " + device.getBluetoothClass());
        }
    }

    /**
     * 判断设备是否连接
     *
     * @param address 设备蓝牙地址
     */
    private static boolean isConnected(String address) {
        // A malformed address returns false before any reflection is tried.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        boolean isConnected = false;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        try {
            // A missing method or a failed call leaves the result false, so false can mean either
            // "not connected" or "could not tell".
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
