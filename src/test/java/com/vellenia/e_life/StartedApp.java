package com.vellenia.e_life;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.vellenia.blelibrary.BleManager;
import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.e_life.ble.callback.BleListenerReceiverManager;
import com.vellenia.e_life.database.JWHVideoRepository;
import com.vellenia.e_life.utils.Base;
import com.vellenia.e_life.utils.Constants;
import com.vellenia.e_life.utils.ToastUtils;
import com.vellenia.e_life.widgets.CycleWheelView;
import com.vellenia.speaker.SpeakerStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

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
        // clear throws IllegalStateException when a field is missing, so a renamed singleton field
        // fails here at once instead of leaking state between tests.
        clear(BleManager.class, "sInstance");
        clear(DeviceConnectedBus.class, "sInstance");
        clear(JWHVideoRepository.class, "sInstance");
        clear(BleListenerReceiverManager.class, "sManager");
        clear(ToastUtils.class, "instance");
        // Granted before any activity starts, so the app has them from its first screen.
        shadowOf(app).grantPermissions(Constants.BLE_PERMISSIONS);
        speaker = new SpeakerStandIn(app);
    }

    /** Starts StartActivity from the launcher intent and follows it to MainActivity. */
    public MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        // This is the intent StartActivity asked for, and MainActivity is built from it, so
        // MainActivity gets the same extras it would get on a device.
        Intent next = shadowOf(start).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        // idle(0) runs only what is already due, without moving the looper's clock forward.
        idle(0);
        return main;
    }

    /** Opens the device list, taps the speaker's row and lets the connection and queries run. */
    public MainActivity connect() {
        main.findViewById(R.id.ll_back).performClick();
        idle(100);
        // Clicking ll_back shows the device list as a dialog, and its first row is taken to be the
        // speaker.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_device_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // idleFor moves a fake clock, so these three seconds cost no real time.
        idle(3000);
        return main;
    }

    /** Runs what is posted on the main thread within millis. */
    public static void idle(long millis) {
        // idleFor moves the looper's fake clock forward by millis and runs each task that falls
        // due. For example, idle(100) runs a task delayed by 80 ms but leaves one delayed by 150
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The speaker sends these replies, and the app handles them. */
    public void reply(String... hex) {
        // Every frame is pushed before the single idle, so the app handles them all in one pass of
        // the looper.
        for (String frame : hex) speaker.push(frame);
        idle(0);
    }

    /** The last frame the speaker received. */
    public String lastFrame() {
        List<String> frames = speaker.frames();
        // Throws IndexOutOfBoundsException when the speaker has received nothing.
        return frames.get(frames.size() - 1);
    }

    /** The n-th frame from the end that the speaker received starts with prefix. */
    public void assertSent(int n, String prefix) {
        List<String> frames = speaker.frames();
        String frame = frames.get(frames.size() - n);
        // n counts from 1, so assertSent(1, ...) checks the newest frame and assertSent(2, ...)
        // the one before it. The frame is cut to the prefix's length, and a frame shorter than the
        // prefix is compared whole, so it fails as a mismatch rather than with an index error.
        assertEquals(prefix, frame.substring(0, Math.min(prefix.length(), frame.length())));
    }

    public static JWHVideoRepository repository() {
        return JWHVideoRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The intent as Android hands it to the started activity: parcelled, so "data" is a copy. */
    public static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds before reading; otherwise createFromParcel would start at the end of what was
        // written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Starts the screen from an intent MainActivity's launcher sent, as Android delivers it. */
    public static <T extends Activity> T open(Class<T> type, Intent launched) {
        // idle(100) lets the new screen's posted start-up work run before the test touches it.
        T activity = Robolectric.buildActivity(type, delivered(launched)).setup().get();
        idle(100);
        return activity;
    }

    public static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0, and the event is recycled once the view has handled
        // it.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the thumb from the left end to past the right end and lets go. */
    public static void dragToEnd(SeekBar bar) {
        // y is the bar's vertical middle. The move goes to the full width, so the thumb ends at
        // the maximum, and the tests see volume 30 after this drag.
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
    }

    /** Shows from in the wheel's middle row, then scrolls it on by rows as a finger would. */
    public static void turn(CycleWheelView wheel, int from, int rows) {
        wheel.setSelection(from);
        idle(100);
        // The row height comes from the first visible child, so the wheel must have laid out its
        // rows by now, which the idle above allows.
        int row = wheel.getChildAt(0).getHeight();
        // Scrolls a quarter row beyond the whole rows, as a finger overshoots: with rows 2 and 40
        // px rows it scrolls 90 px over 300 ms. The two seconds after it let the scroll finish,
        // and turn from 5 by 2 ends on 7.
        wheel.smoothScrollBy(row * rows + row / 4, 300);
        idle(2000);
    }

    private static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // Passing null as the object is how Field.set writes a static field.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
