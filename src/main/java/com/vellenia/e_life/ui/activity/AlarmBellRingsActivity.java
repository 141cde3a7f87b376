/*
 * Shows a full-screen alarm with the current time refreshed every second and lets the user snooze
 * or stop the ringing device. A java.util.Timer fires on a background thread and only posts
 * TOKEN_TIME to a main-looper Handler, which does the view update. The screen registers for BLE
 * events on create. It closes when a notification starting with "BBEB" arrives or the link drops.
 * finish clears Base.sIsShowAlarmBell, cancels the timer and task and unregisters.
 */
package com.vellenia.e_life.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.vellenia.blelibrary.utils.CalendarUtil;
import com.vellenia.e_life.App;
import com.vellenia.e_life.ble.callback.OnReceivedData;
import com.vellenia.e_life.ble.callback.OnReceivedDataHolder;
import com.vellenia.e_life.databinding.ActivityAlarmBellRingsBinding;
import com.vellenia.e_life.utils.Base;
import com.vellenia.e_life.widgets.CustomBellRingsView;

import java.util.Timer;
import java.util.TimerTask;

public class AlarmBellRingsActivity extends BaseActivity implements OnReceivedData {
    private static final String TAG = "AlarmBellRingsActivity";
    private ActivityAlarmBellRingsBinding mBellRingsBinding;

    /**
     * Message id posted by the timer; the handler ignores any other what value.
     */
    private final int TOKEN_TIME = 4090;
    private Timer mTimer;
    /**
     * A TimerTask can be scheduled only once; finish cancels it and drops the reference.
     */
    private TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(TOKEN_TIME);
        }
    };
    /**
     * Bound to the main looper so updateTime touches views on the UI thread, though the timer runs
     * on its own thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == TOKEN_TIME) {
                updateTime();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBellRingsBinding = ActivityAlarmBellRingsBinding.inflate(getLayoutInflater());
        setContentView(mBellRingsBinding.getRoot());
        OnReceivedDataHolder.getInstance().register(this);
        initView();
        initListener();
    }

    private void initListener() {
        // Sends the command first, then closes; with no device held the screen still closes.
        mBellRingsBinding.llSnooze.setOnClickListener(view -> {
            sendSnooze();
            finish();
        });
        mBellRingsBinding.cbrView.setOnPowerClickListener(new CustomBellRingsView.OnPowerClickListener() {
            @Override
            public void onPowerClick() {
                sendStopAlarm();
                finish();
            }
        });
    }

    /**
     * 停止闹铃
     */
    private void sendStopAlarm() {
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.stopAlarm(null);
        }
    }

    /**
     * 贪睡
     */
    private void sendSnooze() {
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setSnooze(null);
        }
    }

    private void initView() {
        updateTime();
        mTimer = new Timer();
        // The first tick comes after one second and then every second; updateTime is called
        // directly above so the clock shows immediately.
        mTimer.schedule(mTimerTask, 1 * 1000, 1 * 1000);
    }

    private void updateTime() {
        // Pads single digits, so hour 7 and minute 5 show as "07 : 05".
        String hoursStr = CalendarUtil.getHours() > 9 ? CalendarUtil.getHours() + "" : "0" + CalendarUtil.getHours();
        String minutesStr = CalendarUtil.getMinites() > 9 ? CalendarUtil.getMinites() + "" : "0" + CalendarUtil.getMinites();
        Log.e(TAG, "===initView: " + hoursStr + " minites: " + minutesStr);
        mBellRingsBinding.tvCurrentTime.setText(hoursStr +" : "+minutesStr);
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared here so the flag drops as soon as the screen closes, before onDestroy runs.
        Base.sIsShowAlarmBell = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        OnReceivedDataHolder.getInstance().unregister(this);

    }

    /**
     * A recreation (rotation) destroys the screen without finish: this instance's clock and
     * listener stop here, and the new instance starts its own. After finish this repeats nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        OnReceivedDataHolder.getInstance().unregister(this);
    }

    @Override
    public void onBleEnableON() {

    }

    @Override
    public void onBleEnableOFF() {

    }

    @Override
    public void onScanSuccessfully(BluetoothDevice device) {

    }

    @Override
    public void noDiscoverServer(BluetoothGatt gatt) {

    }

    @Override
    public void onConnectSuccessfully(BluetoothGatt gatt) {

    }

    @Override
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {

    }

    @Override
    public void onNotifyData(BluetoothGatt gatt, String datas) {
        // Any notification string starting with BBEB closes the screen; other data is ignored.
        if (datas.startsWith("BBEB")) {
            finish();
        }
    }

    @Override
    public void onError(BluetoothGatt gatt) {

    }

    @Override
    public void onDisConnection(BluetoothGatt gatt) {
        // A dropped link also closes the screen.
        finish();
    }

}
