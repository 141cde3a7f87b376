package com.vellenia.e_life;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.vellenia.blelibrary.BleManager;
import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.e_life.ble.callback.BleListenerReceiverManager;
import com.vellenia.e_life.database.JWHVideoRepository;
import com.vellenia.e_life.utils.Base;
import com.vellenia.e_life.utils.Constants;
import com.vellenia.e_life.utils.ToastUtils;
import com.vellenia.speaker.SpeakerStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The host's part for tests and RunApp: fresh statics, the permissions, the speaker stand-in, and
 * the app started from its launcher activity as a user starts it.
 */
public class StartedApp {
    public final Application app = RuntimeEnvironment.getApplication();
    public SpeakerStandIn speaker;
    public ActivityController<MainActivity> controller;
    public MainActivity main;

    /** Robolectric keeps static fields across tests in one JVM: each run starts from none. */
    public StartedApp() {
        App.mSjtyBleDevice = null;
        MainActivity.intentActivityResultLauncher = null;
        Base.needReconnect = false;
        Base.isConning = false;
        Base.sIsShowAlarmBell = false;
        clear(BleManager.class, "sInstance");
        clear(DeviceConnectedBus.class, "sInstance");
        clear(JWHVideoRepository.class, "sInstance");
        clear(BleListenerReceiverManager.class, "sManager");
        clear(ToastUtils.class, "instance");
        shadowOf(app).grantPermissions(Constants.BLE_PERMISSIONS);
        speaker = new SpeakerStandIn(app);
    }

    /** Starts StartActivity from the launcher intent and follows it to MainActivity. */
    public MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        idle(0);
        return main;
    }

    /** Opens the device list, taps the speaker's row and lets the connection and queries run. */
    public MainActivity connect() {
        main.findViewById(R.id.ll_back).performClick();
        idle(100);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_device_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle(3000);
        return main;
    }

    /** Runs what is posted on the main thread within millis. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
