package com.vellenia.e_life.ble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Looper;

import com.vellenia.blelibrary.BleManager;
import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.blelibrary.server.BleCallbackHelper;
import com.vellenia.blelibrary.utils.StringHexUtils;
import com.vellenia.e_life.utils.Constants;
import com.vellenia.speaker.SpeakerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * SjtyBleDevice, connected through BleManager to the speaker stand-in: a command reaches the
 * speaker as SendData's frame, and the speaker's reply reaches a registered helper.
 */
@RunWith(RobolectricTestRunner.class)
public class SjtyBleDeviceTest {

    /** The singletons outlive a test in the same JVM. */
    @Before
    public void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{BleManager.class, DeviceConnectedBus.class}) {
            Field field = c.getDeclaredField("sInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void commandReachesSpeakerAndReplyReachesHelper() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Constants.BLE_PERMISSIONS);
        SpeakerStandIn speaker = new SpeakerStandIn(app);
        BleManager ble = BleManager.getInstance(app);
        List<BluetoothGatt> connected = new ArrayList<>();
        List<String> replies = new ArrayList<>();
        // The helper is registered before scanDevice so it is in place when the scan reports.
        // scanDeviceCallBack stops the scan before connecting, so the first match is the only
        // device connected.
        ble.registerCallback(new BleCallbackHelper() {
            @Override
            public void scanDeviceCallBack(BluetoothDevice device, int rssi, byte[] scanRecord) {
                ble.stopScan();
                ble.connectDevice(device.getAddress());
            }

            @Override
            public void connectedSuccessCallBack(BluetoothGatt bluetoothGatt) {
                connected.add(bluetoothGatt);
            }

            @Override
            public void notifyValueCallBack(String address, BluetoothGatt bluetoothGatt, byte[] notifyValue) {
                replies.add(address + " " + StringHexUtils.Bytes2HexString(notifyValue));
            }
        });
        ble.scanDevice(new String[]{SpeakerStandIn.NAME});
        // idle() runs everything posted to the main looper, scan result and connection included,
        // which is why exactly one gatt is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, connected.size());

        SjtyBleDevice device = new SjtyBleDevice(app, connected.get(0));
        List<String> notifying = new ArrayList<>();
        device.setNotification(true);
        // The finish callback receives the UUID of each characteristic whose notification was
        // enabled, and exactly one is expected.
        device.setNotificationFilsh(notifying::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("0000aae2-0000-1000-8000-00805f9b34fb"), notifying);

        device.setMusicStatus(1, null);
        // AA, code F2, content 01 padded to 8 bytes, CRC8 (reflected, poly 0x8C) DB, FF
        assertEquals(List.of("AAF20100000000000000DBFF"), speaker.frames());

        speaker.push("bbf4010a0000000000000000ff");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(SpeakerStandIn.MAC + " BBF4010A0000000000000000FF"), replies);
    }
}
