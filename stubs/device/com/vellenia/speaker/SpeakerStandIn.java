// Stand-in for the E-Life speaker itself (a device, not rebuilt), over Robolectric's Bluetooth shadows; test scope.
package com.vellenia.speaker;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.vellenia.blelibrary.utils.StringHexUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A speaker named "E-Life BLE" that LE scans find and that accepts GATT connections with service
 * AAE0: write characteristic AAE1, notify characteristic AAE2 with its descriptor 0x2902. It keeps
 * the frames the app writes and sends the replies a caller gives it. It computes nothing itself.
 */
public class SpeakerStandIn {
    public static final String NAME = "E-Life BLE";
    public static final String MAC = "AA:BB:CC:DD:EE:01";
    private final List<String> mFrames = new ArrayList<>();
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mNotify;

    /** Switches Bluetooth on and puts the speaker in range; make it before the app scans. */
    public SpeakerStandIn(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
    }

    /** The frames written to AAE1 so far, as upper-case hex, oldest first. */
    public List<String> frames() {
        return mFrames;
    }

    /** Sends a reply frame, given as hex, as a notification of AAE2. */
    public void push(String hex) {
        byte[] value = StringHexUtils.hexStr2Bytes(hex);
        mNotify.setValue(value);
        shadowOf(mGatt).getGattCallback().onCharacteristicChanged(mGatt, mNotify, value);
    }

    /** Drops the connection. */
    public void drop() {
        shadowOf(mGatt).notifyDisconnection(MAC);
    }

    private void accept(BluetoothGatt gatt) {
        mGatt = gatt;
        BluetoothGattService service = new BluetoothGattService(uuid("AAE0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The shadow's writeCharacteristic sets the written bytes as the value, so that is where a frame arrives.
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("AAE1"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                mFrames.add(StringHexUtils.Bytes2HexString(value));
                return super.setValue(value);
            }
        });
        mNotify = new BluetoothGattCharacteristic(uuid("AAE2"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        mNotify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(mNotify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(mNotify);
        gatt.connect();
    }

    private static UUID uuid(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
    }
}
