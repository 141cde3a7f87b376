// Stand-in for the maker's BLE library (com.vellenia.blelibrary): the BLE layer over android.bluetooth, written from the app's callers.
package com.vellenia.blelibrary;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vellenia.blelibrary.base.interfaces.NotificationFilsh;
import com.vellenia.blelibrary.server.BleCallbackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Scans, connects and hands every event to the registered BleCallbackHelpers on the main thread.
 * State is touched on the main thread only.
 */
@SuppressLint("MissingPermission")
public class BleManager {
    private static BleManager sInstance;
    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<BleCallbackHelper> mHelpers = new CopyOnWriteArrayList<>();
    /** The gatts opened here and not yet forgotten, each with whether its link is up. */
    private final Map<BluetoothGatt, Boolean> mGatts = new HashMap<>();
    private final Map<BluetoothGatt, NotificationFilsh> mFilsh = new HashMap<>();
    /** The names the running scan reports, or null when no scan runs. */
    private List<String> mNames;

    private interface Event {
        void on(BleCallbackHelper helper);
    }

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            mMain.post(() -> {
                if (mNames == null || !mNames.contains(result.getDevice().getName())) return;
                ScanRecord record = result.getScanRecord();
                byte[] bytes = record == null ? null : record.getBytes();
                each(h -> h.scanDeviceCallBack(result.getDevice(), result.getRssi(), bytes));
            });
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mMain.post(() -> {
                Boolean up = mGatts.get(gatt);
                if (up == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    mGatts.put(gatt, true);
                    if (!gatt.discoverServices()) noService(gatt);
                } else {
                    forget(gatt);
                    if (up) each(h -> h.disConnectedCallBack(gatt, status));
                    else each(h -> h.onError(gatt));
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mMain.post(() -> {
                if (!mGatts.containsKey(gatt)) return;
                if (status == BluetoothGatt.GATT_SUCCESS && !gatt.getServices().isEmpty()) {
                    each(h -> h.connectedSuccessCallBack(gatt));
                } else {
                    noService(gatt);
                }
            });
        }

        /** Called on every API level: from API 33 the framework sets the value, then calls this through the three-argument form. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            mMain.post(() -> each(h -> h.notifyValueCallBack(gatt.getDevice().getAddress(), gatt, value)));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mMain.post(() -> {
                NotificationFilsh filsh = mFilsh.get(gatt);
                if (filsh != null && status == BluetoothGatt.GATT_SUCCESS) {
                    filsh.notificationFilsh(descriptor.getCharacteristic().getUuid().toString());
                }
            });
        }
    };

    private BleManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BleManager getInstance(Context context) {
        if (sInstance == null) sInstance = new BleManager(context);
        return sInstance;
    }

    public void registerCallback(BleCallbackHelper helper) {
        mHelpers.add(helper);
    }

    public void unRegisterCallback(BleCallbackHelper helper) {
        mHelpers.remove(helper);
    }

    /** Starts an LE scan (restarting a running one) that reports devices named in names. Does nothing while Bluetooth is off. */
    public void scanDevice(String[] names) {
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        if (scanner == null) return;
        if (mNames != null) scanner.stopScan(mScanCallback);
        mNames = Arrays.asList(names);
        scanner.startScan(mScanCallback);
    }

    public void stopScan() {
        if (mNames == null) return;
        mNames = null;
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(mScanCallback);
    }

    /** Opens a GATT connection; the outcome arrives as connectedSuccessCallBack, onError or noDiscoverServer. */
    public void connectDevice(String address) {
        BluetoothGatt gatt = adapter().getRemoteDevice(address).connectGatt(mContext, false, mGattCallback);
        if (gatt != null) mGatts.put(gatt, false);
    }

    /** Used by BaseDevice: filsh is told when a descriptor write on gatt succeeds. */
    public void setNotificationFilsh(BluetoothGatt gatt, NotificationFilsh filsh) {
        mFilsh.put(gatt, filsh);
    }

    /** Disconnects, closes and forgets every gatt; no event follows for them. */
    void removeAll() {
        List<BluetoothGatt> gatts = new ArrayList<>(mGatts.keySet());
        mGatts.clear();
        mFilsh.clear();
        for (BluetoothGatt gatt : gatts) {
            gatt.disconnect();
            gatt.close();
        }
    }

    private BluetoothAdapter adapter() {
        return ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** The app closes the gatt on noDiscoverServer, so it is forgotten here. */
    private void noService(BluetoothGatt gatt) {
        forget(gatt);
        each(h -> h.noDiscoverServer(gatt));
    }

    private void forget(BluetoothGatt gatt) {
        mGatts.remove(gatt);
        mFilsh.remove(gatt);
    }

    private void each(Event event) {
        for (BleCallbackHelper helper : mHelpers) event.on(helper);
    }
}
