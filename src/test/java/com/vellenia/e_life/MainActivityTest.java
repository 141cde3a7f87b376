/*
 * Robolectric tests drive the app the way a user does. StartedApp launches MainActivity, connects
 * and runs the main looper, while its speaker records each frame the app writes and can push
 * frames or drop the link. Each test acts through clicks, dialogs and broadcasts, then checks
 * views, toasts, saved preferences, the device repository and App's static device. QUERIES pins
 * the order of the query frames sent after every connect, and the private helpers at the end wrap
 * the repeated steps.
 */
package com.vellenia.e_life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellenia.blelibrary.BleManager;
import com.vellenia.e_life.ble.callback.BleActionStateChangedListener;
import com.vellenia.e_life.ble.callback.BleListenerReceiverManager;
import com.vellenia.e_life.database.JWHVideoRepository;
import com.vellenia.e_life.databinding.ActivityMainBinding;
import com.vellenia.e_life.ui.activity.AddSleepActivity;
import com.vellenia.e_life.ui.activity.AlarmBellRingsActivity;
import com.vellenia.e_life.utils.Constants;
import com.vellenia.e_life.utils.SharedPreferencesUtils;
import com.vellenia.speaker.SpeakerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user's jobs on the main screen, through StartedApp and the speaker stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Compared against the output of prefixes, whose List.toString form is the same bracketed,
     * comma-separated text, so a whole query round is checked in one assertEquals.
     */
    private static final String QUERIES = "[AAF1, AAF4, AAF9, AAFF, AAE5, AAFC, AAED]";
    /**
     * JUnit builds a new test instance for each method, so every test gets its own StartedApp.
     */
    private final StartedApp started = new StartedApp();

    @Test
    public void launchAsksForPermissionsThenShowsOneTabAtATime() {
        // Denied permissions make StartActivity ask for them instead of going straight on.
        shadowOf(started.app).denyPermissions(Constants.BLE_PERMISSIONS);
        Intent launcher = started.app.getPackageManager().getLaunchIntentForPackage(started.app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(Constants.BLE_PERMISSIONS)));
        // The system's permission screen comes up, not MainActivity yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        // Nothing else was started, so MainActivity waits on the permission answer.
        assertNull(shadowOf(start).getNextStartedActivity());

        shadowOf(started.app).grantPermissions(request.requestedPermissions);
        // The user allows all: zeros are PERMISSION_GRANTED.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        Intent next = shadowOf(start).getNextStartedActivity();
        // Once the permissions are granted, StartActivity hands over to MainActivity and finishes
        // itself.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Through the binding: the alarm page has an ll_alarm of its own.
        ActivityMainBinding bar = main.mMainBinding;
        // Tabs, icons and pages share one index per tab: music, light, alarm, setting.
        View[] tabs = {bar.llMusic, bar.llLight, bar.llAlarm, bar.llSetting};
        View[] icons = {bar.ivMusic, bar.ivLight, bar.ivAlarm, bar.ivSetting};
        Fragment[] pages = {main.mMusicFragment, main.mLightFragment, main.mAlarmFragment, main.mSettingFragment};
        // The order visits every tab, jumps between tabs that are not neighbours and returns to
        // the first one, so a page left shown or an icon left selected makes the test fail.
        for (int shown : new int[]{0, 2, 1, 3, 0}) {
            tabs[shown].performClick();
            StartedApp.idle(0);
            for (int i = 0; i < 4; i++) {
                // Exactly the clicked tab's icon is selected, and only its page is visible.
                assertEquals(i == shown, icons[i].isSelected());
                assertEquals(i != shown, pages[i].isHidden());
            }
        }
    }

    @Test
    public void deviceListFindsTheSpeakerRefreshesAndCloses() {
        MainActivity main = started.launch();
        // ll_back opens the device list; after idle(100) the list holds just the speaker, shown by
        // its name.
        main.findViewById(R.id.ll_back).performClick();
        StartedApp.idle(100);
        Dialog dialog = StartedApp.latestDialog();
        ListView list = dialog.findViewById(R.id.lv_device_list);
        assertEquals(1, list.getCount());
        assertEquals(SpeakerStandIn.NAME, ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());

        dialog.findViewById(R.id.tv_refresh).performClick();
        // There is no idle between the click and the check: refresh empties the list at once.
        assertEquals(0, list.getCount());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingTheSpeakerConnectsStoresItAndQueriesInOrder() {
        MainActivity main = started.launch();
        main.findViewById(R.id.ll_back).performClick();
        StartedApp.idle(100);
        ListView list = StartedApp.latestDialog().findViewById(R.id.lv_device_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The address is saved as soon as the row is tapped, while the connecting dialog is still
        // showing.
        assertEquals(SpeakerStandIn.MAC, SharedPreferencesUtils.getDeviceAddress(main));
        Dialog connecting = StartedApp.latestDialog();
        assertNotNull(connecting.findViewById(R.id.tv_conn_content));
        assertTrue(connecting.isShowing());

        StartedApp.idle(3000);
        // By idle(3000) the connection has finished: the dialog is gone, the device name is stored
        // as its alias and shown as the title, and the query frames went out in QUERIES order.
        assertFalse(connecting.isShowing());
        assertEquals(SpeakerStandIn.NAME, JWHVideoRepository.getInstance(App.getInstance()).findDeviceInfoByAddress(SpeakerStandIn.MAC).getAlias());
        assertEquals(SpeakerStandIn.NAME, title(main));
        assertEquals(QUERIES, prefixes(started.speaker.frames()));
    }

    /** While a connect is pending, scan hits of the speaker start no second one until the wait ends. */
    @Test
    public void silentSpeakerGetsOneConnectAtATime() {
        MainActivity main = started.launch();
        BluetoothDevice speaker = adapter().getRemoteDevice(SpeakerStandIn.MAC);
        // The empty interceptor means the GATT never connects, so the first connect stays pending.
        shadowOf(speaker).setGattConnectionInterceptor(gatt -> { });
        main.findViewById(R.id.ll_back).performClick();
        StartedApp.idle(100);
        ListView list = StartedApp.latestDialog().findViewById(R.id.lv_device_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A rescan finds the speaker at once: run what is due now, at most 100 tasks.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && !looper.isIdle(); i++) looper.runOneTask();
        // Still one GATT, although the speaker was found again while the connect was pending.
        assertEquals(1, shadowOf(speaker).getBluetoothGatts().size());
        StartedApp.idle(30000);
        // After idle(30000) the pending connect has ended and a second attempt has opened another
        // GATT.
        assertEquals(2, shadowOf(speaker).getBluetoothGatts().size());
    }

    @Test
    public void savedSpeakerReconnectsOnStartAndBbecForgetsIt() {
        // The address is saved before launch, so MainActivity connects to the speaker with no tap.
        SharedPreferencesUtils.saveDeviceAddress(started.app, SpeakerStandIn.MAC);
        MainActivity main = started.launch();
        StartedApp.idle(3000);
        assertEquals(SpeakerStandIn.NAME, title(main));
        assertEquals(QUERIES, prefixes(started.speaker.frames()));

        // Stop the scan the connection left running, so a scan seen afterwards is the BBEC rescan.
        BleManager.getInstance(App.getInstance()).stopScan();
        started.speaker.push("BBEC000000000000000000FF");
        StartedApp.idle(0);
        // The BBEC frame clears App.mSjtyBleDevice, empties the saved address and starts a new
        // scan.
        assertNull(App.mSjtyBleDevice);
        assertEquals("", SharedPreferencesUtils.getDeviceAddress(main));
        assertFalse(shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void backThenLauncherReconnectsInTheSameProcess() {
        MainActivity first = started.launch();
        started.connect();
        // Kept to check that the second launch opens a new GATT rather than reusing this one.
        BluetoothGatt link = App.mSjtyBleDevice.getBluetoothGatt();
        // Back ends in finish(); Robolectric's onBackPressed finishes without calling the override.
        first.finish();
        started.controller.pause().stop().destroy();
        // Frames before this count belong to the first screen; only the frames after it are
        // compared.
        int before = started.speaker.frames().size();

        MainActivity main = started.launch();
        StartedApp.idle(3000);
        assertNotSame(link, App.mSjtyBleDevice.getBluetoothGatt());
        List<String> frames = started.speaker.frames();
        assertEquals(QUERIES, prefixes(frames.subList(before, frames.size())));
        assertEquals(SpeakerStandIn.NAME, title(main));
    }

    @Test
    public void dropResetsTheScreenAndReconnects() {
        MainActivity main = started.launch();
        started.connect();
        started.speaker.push("BBF4013200000000000000FF");
        started.speaker.push("BBE5006400000000000000FF");
        // These two frames give the screen a state that a drop must undo: play selected and
        // brightness 2 checked.
        StartedApp.idle(0);
        View play = main.mMusicFragment.requireView().findViewById(R.id.iv_start_or_pause);
        RadioGroup brightness = main.mSettingFragment.requireView().findViewById(R.id.rg_brightness);
        assertTrue(play.isSelected());
        assertEquals(R.id.rb_brightness_2, brightness.getCheckedRadioButtonId());

        started.speaker.drop();
        // Only the disconnect: the rescan it starts would connect again at once.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // One disconnect resets the title to the app name, shows a toast, unselects play and
        // checks brightness 0.
        assertEquals(main.getString(R.string.e_life), title(main));
        assertEquals(main.getString(R.string.disconnected), ShadowToast.getTextOfLatestToast());
        assertFalse(play.isSelected());
        assertEquals(R.id.rb_brightness_0, brightness.getCheckedRadioButtonId());

        StartedApp.idle(3000);
        // Left to idle, the rescan connects again and the title comes back.
        assertEquals(SpeakerStandIn.NAME, title(main));
    }

    @Test
    public void renameNeedsADeviceAndANameThenStoresTheAlias() {
        MainActivity main = started.launch();
        rename(main, "Bedroom");
        // Without a device, the rename is refused with a toast and the title stays the app name.
        assertEquals(main.getString(R.string.tips_device_unconnected), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.e_life), title(main));

        started.connect();
        rename(main, "");
        // An empty name is refused with its own toast.
        assertEquals(main.getString(R.string.tips_null_rename), ShadowToast.getTextOfLatestToast());
        rename(main, "Bedroom");
        // An accepted name becomes both the title and the repository alias for the speaker's
        // address.
        assertEquals("Bedroom", title(main));
        assertEquals("Bedroom", JWHVideoRepository.getInstance(App.getInstance()).findDeviceInfoByAddress(SpeakerStandIn.MAC).getAlias());

        // A name typed and cancelled is not what the next dialog's unedited name sends.
        main.findViewById(R.id.ll_rename).performClick();
        ((EditText) StartedApp.latestDialog().findViewById(R.id.et_rename)).setText("Kitchen");
        StartedApp.latestDialog().findViewById(R.id.tv_cancel).performClick();
        main.findViewById(R.id.ll_rename).performClick();
        StartedApp.latestDialog().findViewById(R.id.tv_change).performClick();
        assertEquals("Bedroom", title(main));
        assertEquals("Bedroom", JWHVideoRepository.getInstance(App.getInstance()).findDeviceInfoByAddress(SpeakerStandIn.MAC).getAlias());
    }

    /** A rotation destroys the screen without finish: the new one alone gets events and opens the editors. */
    @Test
    public void recreatedScreenHandsEachEventOnceAndStillOpensTheEditors() {
        started.launch();
        started.connect();
        started.controller.recreate();
        MainActivity main = started.controller.get();
        StartedApp.idle(100);
        ((View) main.findViewById(R.id.iv_alarm).getParent()).performClick();
        StartedApp.idle(600);
        main.mAlarmFragment.requireView().findViewById(R.id.tv_add_work).performClick();
        // The add screen is started for a result. It is built from that intent and saved, and its
        // result is handed back to the recreated screen.
        ShadowActivity.IntentForResult launched = shadowOf(main).getNextStartedActivityForResult();
        Activity add = StartedApp.open(AddSleepActivity.class, launched.intent);
        add.findViewById(R.id.tv_save).performClick();
        shadowOf(main).receiveResult(launched.intent, 10060, shadowOf(add).getResultIntent());
        // One saved entry in lv_sleep shows that the recreated screen received the result.
        assertEquals(1, ((ListView) main.mAlarmFragment.requireView().findViewById(R.id.lv_sleep)).getCount());

        StartedApp.idle(0);
        int toasts = ShadowToast.shownToastCount();
        started.speaker.drop();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Exactly one extra toast: the destroyed screen no longer reacts to the drop.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /** A second registration of the adapter receiver, as from a second screen, hands on each event once. */
    @Test
    public void receiverRegisteredTwiceHandsOnEachAdapterEventOnce() {
        started.launch();
        BleListenerReceiverManager manager = BleListenerReceiverManager.getInstance(started.app);
        // Launching has already registered the receiver once, so this is the second registration.
        manager.registerReceiver();
        // An array, so the anonymous listener can count the calls; the count must end at 1, not 2.
        int[] offs = {0};
        manager.registerBleActionStateChangedListener(new BleActionStateChangedListener() {
            @Override
            public void STATE_OFF() {
                offs[0]++;
            }
        });
        adapterState(BluetoothAdapter.STATE_OFF);
        assertEquals(1, offs[0]);
    }

    @Test
    public void bluetoothOffDropsTheDeviceAndOnReconnects() {
        started.launch();
        started.connect();
        // The adapter is switched off before the broadcast, so its state agrees with the event.
        shadowOf(adapter()).setEnabled(false);
        adapterState(BluetoothAdapter.STATE_OFF);
        // Turning Bluetooth off drops the current device.
        assertNull(App.mSjtyBleDevice);

        shadowOf(adapter()).setEnabled(true);
        adapterState(BluetoothAdapter.STATE_ON);
        StartedApp.idle(3000);
        assertNotNull(App.mSjtyBleDevice);
        List<String> frames = started.speaker.frames();
        // Skips the first seven frames, as many as QUERIES lists, so only the reconnect's round is
        // compared.
        assertEquals(QUERIES, prefixes(frames.subList(7, frames.size())));
    }

    /**
     * OnReceivedDataHolder: the ring screen leaves the listener list from inside its callback, on
     * BBEB and on a drop. A throw on the drop path is not caught and would stop the disconnect.
     */
    @Test
    public void ringScreenClosesOnBbebAndOnDropWhileTheHolderLoops() {
        MainActivity main = started.launch();
        started.connect();
        Activity ring = ringScreen(main);
        started.speaker.push("BBEB000000000000000000FF");
        StartedApp.idle(0);
        // The BBEB frame finishes the ring screen.
        assertTrue(ring.isFinishing());

        ring = ringScreen(main);
        started.speaker.drop();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The drop finishes the ring screen too, and the disconnect toast shows the drop path ran
        // to its end.
        assertTrue(ring.isFinishing());
        assertEquals(main.getString(R.string.disconnected), ShadowToast.getTextOfLatestToast());
    }

    /** A scan hit that is not the saved device is listed only: nothing connects by itself. */
    @Test
    public void otherSpeakerIsNotConnectedBySavedAddress() {
        SharedPreferencesUtils.saveDeviceAddress(started.app, "AA:BB:CC:DD:EE:09");
        MainActivity main = started.launch();
        StartedApp.idle(3000);
        // After idle(3000) nothing has connected and no frame has reached the speaker; the title
        // stays the app name.
        assertNull(App.mSjtyBleDevice);
        assertTrue(started.speaker.frames().isEmpty());
        assertEquals(main.getString(R.string.e_life), title(main));
    }

    /**
     * Pushes BBEA, expects MainActivity to start AlarmBellRingsActivity, then builds that screen
     * through setup so it is live for the next frame.
     */
    private Activity ringScreen(MainActivity main) {
        started.speaker.push("BBEA000000000000000000FF");
        StartedApp.idle(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AlarmBellRingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmBellRingsActivity.class, intent).setup().get();
    }

    /**
     * Opens the rename dialog, types the name, presses tv_change and idles so the result shows.
     */
    private static void rename(MainActivity main, String name) {
        main.findViewById(R.id.ll_rename).performClick();
        Dialog dialog = StartedApp.latestDialog();
        ((EditText) dialog.findViewById(R.id.et_rename)).setText(name);
        dialog.findViewById(R.id.tv_change).performClick();
        StartedApp.idle(0);
    }

    /**
     * Sends the adapter state broadcast the way the system would, then idles so the receivers run.
     */
    private void adapterState(int state) {
        started.app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        StartedApp.idle(0);
    }

    private BluetoothAdapter adapter() {
        return ((BluetoothManager) started.app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Takes the first four characters of each frame; List.toString then gives the same form as
     * QUERIES.
     */
    private static String prefixes(List<String> frames) {
        List<String> out = new ArrayList<>();
        for (String frame : frames) out.add(frame.substring(0, 4));
        return out.toString();
    }
}
