/*
 * Runs the app's main screen: it hosts four tab fragments and drives the Bluetooth LE connection
 * to one saved device. From onStart, once permissions are granted, it registers mCallbackHelper
 * with BleManager and an adapter-state listener, then scans for Constants.BLE_NAME and connects
 * automatically when the saved address appears. A successful connect creates the shared
 * App.mSjtyBleDevice and enables notifications. When notification setup finishes, mHandler sends a
 * timed chain of status queries, and each incoming notification is turned into a hex string and
 * routed to a fragment by its prefix. Connection state is shared through the static flags
 * Base.needReconnect and Base.isConning and the address saved in SharedPreferences, and every
 * connection outcome clears isConning so isConnDevice can start another attempt.
 */
package com.vellenia.e_life;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.permissions.XXPermissions;
import com.vellenia.blelibrary.BleManager;
import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.blelibrary.base.interfaces.NotificationFilsh;
import com.vellenia.blelibrary.server.BleCallbackHelper;
import com.vellenia.blelibrary.utils.StringHexUtils;
import com.vellenia.e_life.ble.SjtyBleDevice;
import com.vellenia.e_life.ble.callback.BleActionStateChangedListener;
import com.vellenia.e_life.ble.callback.BleListenerReceiverManager;
import com.vellenia.e_life.ble.callback.OnReceivedDataHolder;
import com.vellenia.e_life.database.JWHVideoRepository;
import com.vellenia.e_life.databinding.ActivityMainBinding;
import com.vellenia.e_life.entity.DeviceInfo;
import com.vellenia.e_life.ui.activity.AlarmBellRingsActivity;
import com.vellenia.e_life.ui.activity.BaseActivity;
import com.vellenia.e_life.ui.fragment.AlarmFragment;
import com.vellenia.e_life.ui.fragment.LightFragment;
import com.vellenia.e_life.ui.fragment.MusicFragment;
import com.vellenia.e_life.ui.fragment.SettingFragment;
import com.vellenia.e_life.utils.Base;
import com.vellenia.e_life.utils.BaseUtils;
import com.vellenia.e_life.utils.ConnDialog;
import com.vellenia.e_life.utils.Constants;
import com.vellenia.e_life.utils.SharedPreferencesUtils;
import com.vellenia.e_life.utils.SystemHelper;
import com.vellenia.e_life.utils.ToastUtils;
import com.vellenia.e_life.widgets.BleDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Results that come back through this launcher with code 10060 (sleep) or 10061 (alarm) go to
     * mAlarmFragment, and only while it is added; any other result code is ignored.
     */
    public static ActivityResultLauncher<Intent> intentActivityResultLauncher;
    ActivityMainBinding mMainBinding;
    //================================   fragment相关
    public MusicFragment mMusicFragment;
    public LightFragment mLightFragment;
    public AlarmFragment mAlarmFragment;
    public SettingFragment mSettingFragment;

    /**
     * Holds the tab icon view last passed to viewTabShow, not a fragment, and viewTabShow compares
     * it by identity to skip reselecting the current tab.
     */
    private View mShowFragment;//当前选中的tab
    /**
     * Filled by initView with the four tab icons, and changeSelect walks it so that at most one
     * icon is selected at a time.
     */
    private final List<View> mViewList = new ArrayList<>();
    //================================
    private BleDialog mBleDialog;
    private ConnDialog mConnDialog;
    /**
     * Stops registerCallback from adding the callback, receiver and listener again each time
     * onStart runs. unRegister clears it so a later onStart can register again.
     */
    private boolean isRegister;//是否已经注册蓝牙回调
    /**
     * Adapter-state listener, registered together with mCallbackHelper. When the adapter turns on
     * it resumes automatic reconnection, and when it turns off it drops the device handle.
     */
    private final BleActionStateChangedListener mChangedListener = new BleActionStateChangedListener() {
        @Override
        public void STATE_ON() {
            super.STATE_ON();
            Log.e(TAG, "===STATE_ON: ");
            // Reconnection is resumed only when an address was saved by an earlier device choice;
            // with no saved address nothing is scanned.
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getDeviceAddress(MainActivity.this))) {
                Base.needReconnect = true;
                isScan();
            }
        }

        @Override
        public void STATE_OFF() {
            super.STATE_OFF();
            Log.e(TAG, "===STATE_OFF: ");
            // With the handle gone, the query chain and the rename action see no device until
            // connectedSuccessCallBack creates a new one.
            if (App.mSjtyBleDevice != null) {
                App.mSjtyBleDevice = null;
            }
        }
    };
    /**
     * Message codes for mHandler. TOKEN_CONN is the connect timeout, and the others form one query
     * chain that runs MUSIC, LIGHT, ALARM, NixieTubeStatus, SLEEPING_WORK and DeviceStatus in that
     * order, which is not their numeric order.
     */
    private final int TOKEN_CONN = 10000;
    private final int TOKEN_MUSIC = 10001;
    private final int TOKEN_LIGHT = 10002;
    private final int TOKEN_ALARM = 10003;
    private final int TOKEN_SLEEPING_WORK = 10004;
    private final int TOKEN_NixieTubeStatus = 10005;
    private final int TOKEN_DeviceStatus = 10006;
    /**
     * Runs on the main looper, so the query chain and the timeout change UI and the Base flags on
     * the main thread. Timing example: when notification setup finishes, TOKEN_MUSIC is sent after
     * 100 ms, and each step adds 300 ms, so the queries go out at 100, 400, 700, 1000, 1300 and
     * 1600 ms.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("MissingPermission")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Comes 30 s after a connect began, by when the stack has given up a direct connect
                // that got no answer. Clears the connecting flag and rescans, but only if
                // needReconnect is set. isConnDevice removes any pending TOKEN_CONN first, so at
                // most one is queued.
                case TOKEN_CONN:
                    Base.isConning = false;
                    isScan();
                    break;
                // Each step checks the device handle again, because a disconnect can clear it
                // between steps. If it is null, the chain stops there and no later query is sent.
                case TOKEN_MUSIC:
                    if (App.mSjtyBleDevice != null) {
                        App.mSjtyBleDevice.queryMusicStatus(null);
                        // The next query is scheduled only after this one has been issued, so the
                        // queries go out one at a time, 300 ms apart.
                        mHandler.sendEmptyMessageDelayed(TOKEN_LIGHT, 300);
                    }
                    break;
                case TOKEN_LIGHT:
                    if (App.mSjtyBleDevice != null) {
                        App.mSjtyBleDevice.queryLightStatus(null);
                        mHandler.sendEmptyMessageDelayed(TOKEN_ALARM, 300);
                    }
                    break;
                case TOKEN_ALARM:
                    if (App.mSjtyBleDevice != null) {
                        App.mSjtyBleDevice.queryAlarm(null);
                        mHandler.sendEmptyMessageDelayed(TOKEN_NixieTubeStatus, 300);
                    }
                    break;
                case TOKEN_SLEEPING_WORK:
                    if (App.mSjtyBleDevice != null) {
                        App.mSjtyBleDevice.querySleeping(null);
                        mHandler.sendEmptyMessageDelayed(TOKEN_DeviceStatus, 300);
                    }
                    break;
                case TOKEN_NixieTubeStatus:
                    if (App.mSjtyBleDevice != null) {
                        App.mSjtyBleDevice.queryNixieTubeStatus(null);
                        mHandler.sendEmptyMessageDelayed(TOKEN_SLEEPING_WORK, 300);
                    }
                    break;
                // Last step of the chain, so it schedules nothing further.
                case TOKEN_DeviceStatus:
                    if (App.mSjtyBleDevice != null) {
                        App.mSjtyBleDevice.queryDeviceStatus(null);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * BleManager calls these hooks for scan results, connection outcomes and notifications. They
     * are registered and removed only through registerCallback and unRegister.
     */
    private final BleCallbackHelper mCallbackHelper = new BleCallbackHelper() {
        @Override
        public void scanDeviceCallBack(BluetoothDevice device, int rssi, byte[] scanRecord) {
            super.scanDeviceCallBack(device, rssi, scanRecord);
            Log.e(TAG, "===scanDeviceCallBack:name: " + device.getName() + " address: " + device.getAddress() + " rssi: " + rssi);
            // Each scan result updates the device dialog if it is open and is always passed on to
            // OnReceivedDataHolder before the reconnect check below.
            if (mBleDialog != null && mBleDialog.isShow()) {
                mBleDialog.refreshList(device, rssi);
            }
            OnReceivedDataHolder.getInstance().onScanSuccessfully(device);
            // Connects automatically only when reconnection is armed, the result is the saved
            // address and no device is connected. isConnDevice also does nothing while a connect
            // is under way, so repeated scan hits for the same device start only one attempt. Hits
            // for any other address only reach the list.
            if (Base.needReconnect && isExistDevice(device.getAddress()) && App.mSjtyBleDevice == null)
                isConnDevice(device.getAddress());
        }

        @SuppressLint("MissingPermission")
        @Override
        public void connectedSuccessCallBack(BluetoothGatt bluetoothGatt) {
            super.connectedSuccessCallBack(bluetoothGatt);
            BluetoothDevice device = bluetoothGatt.getDevice();
            // The first connection to an address stores a new row whose alias defaults to the
            // device name. Later connections reuse the stored row, so an alias set through rename
            // becomes the title.
            DeviceInfo deviceInfo = JWHVideoRepository.getInstance(App.getInstance()).findDeviceInfoByAddress(device.getAddress());
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfo(device.getName(), device.getAddress());
                deviceInfo.setAlias(device.getName());
                JWHVideoRepository.getInstance(App.getInstance()).insert(deviceInfo);
            }
            mMainBinding.tvTitle.setText(deviceInfo.getAlias());
            // A selected ivBack marks the connected state; registerCallback and
            // disConnectedCallBack set it from the same condition.
            mMainBinding.ivBack.setSelected(true);

            // Shows the success text only if the connect dialog is still open, then closes it 1 s
            // later. The delayed close is posted through a view so it runs on the UI thread.
            if (mConnDialog.isShow()) {
                mConnDialog.setShowContent("连接成功");
                mMainBinding.ivBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mConnDialog.dismiss();
                    }
                }, 1000);
            }
            // The TOKEN_CONN message posted by isConnDevice is not removed here. It still fires 30
            // s after the connect began and rescans if needReconnect is set.
            Base.isConning = false;
            // The global device handle is set here and cleared on disconnect, on BBEC, when the
            // adapter turns off and when finish closes the links. Every user of it checks for null.
            App.mSjtyBleDevice = new SjtyBleDevice(App.getInstance(), bluetoothGatt);
            // The status queries wait for the callback below, so they start only after
            // notification setup finishes. The time is synchronised first, and the query chain
            // begins 100 ms later.
            App.mSjtyBleDevice.setNotification(true);
            App.mSjtyBleDevice.setNotificationFilsh(new NotificationFilsh() {
                @Override
                public void notificationFilsh(String notificationUUID) {
                    OnReceivedDataHolder.getConnectedDevicesV2(MainActivity.this);
                    OnReceivedDataHolder.getInstance().onConnectSuccessfully(bluetoothGatt);
                    if (App.mSjtyBleDevice != null) {
                        App.mSjtyBleDevice.synchronizationTime(null);
                        mHandler.sendEmptyMessageDelayed(TOKEN_MUSIC, 100);
                    }
                }
            });
            // When the device dialog is open, the new device is marked connected in its list and a
            // scan restarts, as long as needReconnect is set, so the list keeps updating.
            if (mBleDialog != null && mBleDialog.isShow()) {
                mBleDialog.connected(device, true);
                isScan();
            }
            Log.e(TAG, "===connectedSuccessCallBack:name: " + device.getName() + " address: " + device.getAddress());
        }

        @Override
        public void disConnectedCallBack(BluetoothGatt bluetoothGatt, int status) {
            super.disConnectedCallBack(bluetoothGatt, status);
            // The GATT is closed before anything else. Then the title goes back to the app name,
            // the flags and handle are cleared, the holder and dialog are told, and updateUI
            // redraws every added fragment in its disconnected state.
            bluetoothGatt.close();
            BluetoothDevice device = bluetoothGatt.getDevice();
            mMainBinding.tvTitle.setText(getResources().getString(R.string.e_life));
            mMainBinding.ivBack.setSelected(false);
            Base.isConning = false;
            if (App.mSjtyBleDevice != null) {
                App.mSjtyBleDevice = null;
            }
            OnReceivedDataHolder.getInstance().onDisConnected(bluetoothGatt);
            if (mBleDialog != null && mBleDialog.isShow())
                mBleDialog.connected(device, false);
            updateUI();
            ToastUtils.getInstance(App.getInstance()).showToast(getString(R.string.disconnected));
            Log.e(TAG, "===disConnectedCallBack:name: " + device.getName() + " address: " + device.getAddress() + " status: " + status + " isExist: " + isExistDevice(device.getAddress()));
            // Only losing the saved device leads to a rescan, and isScan scans only while
            // needReconnect is set. After a BBEC notification has cleared both the saved address
            // and the flag, nothing is rescanned here.
            if (isExistDevice(device.getAddress()))
                isScan();
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onError(BluetoothGatt bluetoothGatt) {
            super.onError(bluetoothGatt);
            bluetoothGatt.close();
            BluetoothDevice device = bluetoothGatt.getDevice();
            Base.isConning = false;
            Log.e(TAG, "===onError:name: " + device.getName() + " address: " + device.getAddress());
            mConnDialog.dismiss();
            ToastUtils.getInstance(App.getInstance()).showToast(getResources().getString(R.string.tips_device_conn_fail));
            OnReceivedDataHolder.getInstance().onError(bluetoothGatt);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onRestartError(BluetoothGatt bluetoothGatt) {
            super.onRestartError(bluetoothGatt);
            bluetoothGatt.close();
            BluetoothDevice device = bluetoothGatt.getDevice();
            Base.isConning = false;
            Log.e(TAG, "===onRestartError:name: " + device.getName() + " address: " + device.getAddress());
            mConnDialog.dismiss();
            OnReceivedDataHolder.getInstance().onError(bluetoothGatt);
            ToastUtils.getInstance(App.getInstance()).showToast(getResources().getString(R.string.tips_device_conn_fail));
        }

        @SuppressLint("MissingPermission")
        @Override
        public void noDiscoverServer(BluetoothGatt bluetoothGatt) {
            super.noDiscoverServer(bluetoothGatt);
            bluetoothGatt.close();
            BluetoothDevice device = bluetoothGatt.getDevice();
            Base.isConning = false;
            Log.e(TAG, "===noDiscoverServer:name: " + device.getName() + " address: " + device.getAddress());
            mConnDialog.dismiss();
            OnReceivedDataHolder.getInstance().onError(bluetoothGatt);
            ToastUtils.getInstance(App.getInstance()).showToast(getResources().getString(R.string.tips_device_conn_fail));
        }

        @Override
        public void notifyValueCallBack(String address, BluetoothGatt bluetoothGatt, byte[] notifyValue) {
            super.notifyValueCallBack(address, bluetoothGatt, notifyValue);
            try {
                String value = StringHexUtils.Bytes2HexString(notifyValue);
                Log.d(TAG, "===notifyValueCallBack: " + value);
                OnReceivedDataHolder.getInstance().notifyUpdate(bluetoothGatt, value);
                // This prefix ends the session: scanning stops, reconnection is disabled,
                // isConning and the handle are cleared, the dialog marks the device disconnected
                // and the saved address is emptied. It is tested on its own, outside the else-if
                // chain below.
                if (value.startsWith("BBEC")) {
                    BleManager.getInstance(App.getInstance()).stopScan();
                    Base.needReconnect = false;
                    Base.isConning = false;
                    if (App.mSjtyBleDevice != null) {
                        App.mSjtyBleDevice = null;
                    }
                    if (mBleDialog != null && mBleDialog.isShow())
                        mBleDialog.connected(bluetoothGatt.getDevice().getAddress(), false);
                    if (!TextUtils.isEmpty(SharedPreferencesUtils.getDeviceAddress(MainActivity.this))) {
                        SharedPreferencesUtils.saveDeviceAddress(MainActivity.this, "");
                    }
                    // Scans directly rather than through isScan, which would skip the scan now
                    // that needReconnect is false, so the device list can fill again.
                    BleManager.getInstance(App.getInstance()).scanDevice(new String[]{Constants.BLE_NAME});
                }
                // At most one branch of this chain runs per value, and a fragment receives the
                // value only while it is added.
                if (value.startsWith("BBFF")) {
                    if (mAlarmFragment != null && mAlarmFragment.isAdded())
                        mAlarmFragment.notifyAlarm(bluetoothGatt, value);
                } else if (value.startsWith("BBF9")) {
                    if (mLightFragment != null && mLightFragment.isAdded())
                        mLightFragment.update(bluetoothGatt, value);
                } else if (value.startsWith("BBE5")) {
                    if (mSettingFragment != null && mSettingFragment.isAdded())
                        mSettingFragment.update(bluetoothGatt, value);
                } else if (value.startsWith("BBF4")) {
                    if (mMusicFragment != null && mMusicFragment.isAdded())
                        mMusicFragment.update(bluetoothGatt, value);
                } else if (value.startsWith("BBFC")) {
                    if (mAlarmFragment != null && mAlarmFragment.isAdded())
                        mAlarmFragment.notifySleeping(bluetoothGatt, value);
                } else if (value.startsWith("BBEA")) {//闹钟响铃，打开响铃界面
                    Log.e(TAG, "===notifyValueCallBack: " + Base.sIsShowAlarmBell + " 是否在前台运行: " + SystemHelper.isRunningForeground(MainActivity.this));
                    // The flag is set before the ringing screen starts, so further values with
                    // this prefix start nothing while it stays true.
                    if (!Base.sIsShowAlarmBell) {
                        Base.sIsShowAlarmBell = true;
                        Intent intent = new Intent(MainActivity.this, AlarmBellRingsActivity.class);
                        startActivity(intent);
                    }
                } else if (value.startsWith("BBEB")) {

                } else if (value.startsWith("BBED")) {
                    if (mSettingFragment != null && mSettingFragment.isAdded())
                        mSettingFragment.update(bluetoothGatt, value);
                }
            } catch (Exception e) {
                Log.e(TAG, "===notifyValueCallBack: " + e.getMessage());
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mMainBinding.getRoot());
        initData();
        // A fresh start creates and adds the four fragments. After a recreation the
        // FragmentManager has already added them back, so they are only looked up, which keeps
        // fl_container from holding duplicates.
        if (savedInstanceState == null) initFragment();
        else getFragments(savedInstanceState);
        // The launcher is static and registered only while it is null. finish, or onDestroy on a
        // recreation, sets it to null so the next instance registers its own.
        // registerForActivityResult has to run before the activity is started, which is why it is
        // here in onCreate.
        if (intentActivityResultLauncher == null) {
            intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == 10060) {//睡眠
                        Log.e(TAG, "===onActivityResult: 睡眠");
                        if (mAlarmFragment.isAdded()) mAlarmFragment.updateSleepingData(result);
                    } else if (result.getResultCode() == 10061) {//闹钟
                        Log.e(TAG, "===onActivityResult: 闹钟");
                        if (mAlarmFragment.isAdded()) mAlarmFragment.updateAlarmData(result);
                    }
                }
            });
        }
        // initView has to run before initListener, because the listeners use mBleDialog. The music
        // tab is then shown, including after a recreation, since mShowFragment starts out null.
        initView();
        initListener();
        viewTabShow(mMainBinding.ivMusic);
    }

    /**
     * Both loaders are inherited and take this activity as their context. They run before any
     * fragment or view is set up.
     */
    private void initData() {
        getBellInfo(MainActivity.this);
        getSleepingMusic(MainActivity.this);
    }

    @Override
    protected void onStart() {
        // Runs on every return to the foreground; isRegister keeps the registrations from
        // doubling.
        super.onStart();
        registerCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void finish() {
        // Clears the connected-device bus and the global handle, so a later instance of this
        // screen starts with no connection, and releases the callbacks and the launcher.
        super.finish();
        DeviceConnectedBus.getInstance(App.getInstance()).removeAllDevice();
        App.mSjtyBleDevice = null;
        unRegister();
        if (intentActivityResultLauncher != null) {
            intentActivityResultLauncher.unregister();
            intentActivityResultLauncher = null;
        }
    }

    /**
     * A recreation (rotation) destroys the screen without finish: its callbacks, receiver and
     * launcher are released here, so the new instance registers its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the activity is finishing, finish has already released all of these.
        if (!isFinishing()) {
            unRegister();
            intentActivityResultLauncher = null;
        }
    }

    /**
     * The order of mViewList does not matter to changeSelect, which matches views by id.
     */
    private void initView() {
        mViewList.add(mMainBinding.ivMusic);
        mViewList.add(mMainBinding.ivLight);
        mViewList.add(mMainBinding.ivAlarm);
        mViewList.add(mMainBinding.ivSetting);
        mBleDialog = new BleDialog(this);
        mConnDialog = new ConnDialog(this);
    }

    private void initListener() {
        // Tapping here starts a scan for Constants.BLE_NAME and opens the device dialog, and
        // scanDeviceCallBack fills the dialog as results arrive.
        mMainBinding.llBack.setOnClickListener(v -> {
            BleManager.getInstance(App.getInstance()).scanDevice(new String[]{Constants.BLE_NAME});
            mBleDialog.show();
        });
        // Rename stores the alias for the connected device's address, updating the row or
        // inserting one if none exists, and puts it in the title. Without a connection it only
        // shows a toast.
        mMainBinding.llRename.setOnClickListener(v -> BaseUtils.showDialog(MainActivity.this,
                mMainBinding.tvTitle.getText(),
                new BaseUtils.OnClickListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onPositive(String name) {
                        if (App.mSjtyBleDevice != null) {
                            BluetoothDevice device = App.mSjtyBleDevice.getBluetoothGatt().getDevice();
                            DeviceInfo deviceInfo = JWHVideoRepository.getInstance(App.getInstance()).findDeviceInfoByAddress(device.getAddress());
                            if (deviceInfo != null) {
                                deviceInfo.setAlias(name);
                                JWHVideoRepository.getInstance(App.getInstance()).update(deviceInfo);
                            } else {
                                deviceInfo = new DeviceInfo(device.getName(), device.getAddress());
                                deviceInfo.setAlias(name);
                                JWHVideoRepository.getInstance(App.getInstance()).insert(deviceInfo);
                            }
                            ToastUtils.getInstance(App.getInstance()).showToast(getResources().getString(R.string.tips_rename_success));
                            mMainBinding.tvTitle.setText(name);
                            Log.e(TAG, "===onPositive: " + name);
                        } else
                            ToastUtils.getInstance(App.getInstance()).showToast(getResources().getString(R.string.tips_device_unconnected));
                    }
                }));
        mMainBinding.llMusic.setOnClickListener(v -> viewTabShow(mMainBinding.ivMusic));
        mMainBinding.llLight.setOnClickListener(v -> viewTabShow(mMainBinding.ivLight));
        mMainBinding.llAlarm.setOnClickListener(v -> viewTabShow(mMainBinding.ivAlarm));
        mMainBinding.llSetting.setOnClickListener(v -> viewTabShow(mMainBinding.ivSetting));
        mBleDialog.setOnClickListener(new BleDialog.OnClickListener() {
            @Override
            public void onItemClick(DeviceInfo deviceInfo) {
                Log.e(TAG, "===onItemClick: " + deviceInfo.toString());
                // Choosing the device that is already connected does nothing. For any other
                // device, the address is saved and reconnection is armed before the isConning
                // check, so even a choice made while a connect is under way is remembered, and a
                // later matching scan hit connects to it once no device is connected.
                if (App.mSjtyBleDevice != null && App.mSjtyBleDevice.getBluetoothGatt().getDevice().getAddress().equals(deviceInfo.getAddress())) {
                } else { /*连接新的设备*/
                    Base.needReconnect = true;
                    SharedPreferencesUtils.saveDeviceAddress(MainActivity.this, deviceInfo.getAddress());
                    if (Base.isConning) {
                        ToastUtils.getInstance(App.getInstance()).showToast(getResources().getString(R.string.tips_device_conning));
                        return;
                    }
                    isConnDevice(deviceInfo.getAddress());
                }
            }

            @Override
            public void onRefresh() {
                Log.e(TAG, "===onRefresh: ");
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each fragment reference is stored under its Constants key so getFragments can find the
        // same instances after a recreation.
        getSupportFragmentManager().putFragment(outState, Constants.KEY_MUSIC, mMusicFragment);
        getSupportFragmentManager().putFragment(outState, Constants.KEY_LIGHT, mLightFragment);
        getSupportFragmentManager().putFragment(outState, Constants.KEY_ALARM, mAlarmFragment);
        getSupportFragmentManager().putFragment(outState, Constants.KEY_SETTING, mSettingFragment);
    }

    private void getFragments(Bundle savedInstanceState) {
        mMusicFragment = (MusicFragment) getSupportFragmentManager().getFragment(savedInstanceState, Constants.KEY_MUSIC);
        mLightFragment = (LightFragment) getSupportFragmentManager().getFragment(savedInstanceState, Constants.KEY_LIGHT);
        mAlarmFragment = (AlarmFragment) getSupportFragmentManager().getFragment(savedInstanceState, Constants.KEY_ALARM);
        mSettingFragment = (SettingFragment) getSupportFragmentManager().getFragment(savedInstanceState, Constants.KEY_SETTING);
    }

    private void initFragment() {
        if (mMusicFragment == null) {
            // Each fragment is added to fl_container in its own commit with a fixed tag. All four
            // stay visible until viewTabShow hides the others.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            mMusicFragment = MusicFragment.newInstance();
            fragmentTransaction.add(R.id.fl_container, mMusicFragment, "MusicFragment");
            fragmentTransaction.commit();
        }
        if (mLightFragment == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            mLightFragment = LightFragment.newInstance();
            fragmentTransaction.add(R.id.fl_container, mLightFragment, "LightFragment");
            fragmentTransaction.commit();
        }
        if (mAlarmFragment == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            mAlarmFragment = AlarmFragment.newInstance();
            fragmentTransaction.add(R.id.fl_container, mAlarmFragment, "AlarmFragment");
            fragmentTransaction.commit();
        }
        if (mSettingFragment == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            mSettingFragment = SettingFragment.newInstance();
            fragmentTransaction.add(R.id.fl_container, mSettingFragment, "SettingFragment");
            fragmentTransaction.commit();
        }
    }

    /**
     * 切换tab
     */
    private void viewTabShow(View view) {
        // Reselecting the tab that is already shown returns at once, and a null view falls back to
        // the music tab. For example, tapping light while music is shown hides all four fragments,
        // shows light and selects ivLight.
        if (view != null && mShowFragment != null && mShowFragment == view)
            return;
        if (view == null) view = mMainBinding.ivMusic;//默认显示
        switch (view.getId()) {
            case R.id.iv_alarm:
                showFragment(mAlarmFragment);
                changeSelect(mMainBinding.ivAlarm);
                break;
            case R.id.iv_light:
                showFragment(mLightFragment);
                changeSelect(mMainBinding.ivLight);
                break;
            case R.id.iv_music:
                showFragment(mMusicFragment);
                changeSelect(mMainBinding.ivMusic);
                break;
            case R.id.iv_setting:
                showFragment(mSettingFragment);
                changeSelect(mMainBinding.ivSetting);
                break;
        }
        // This is stored even for an id that matches no case, in which case nothing else changes.
        mShowFragment = view;
    }

    /**
     * 显示某个fragment
     *
     * @param fragment 要显示的fragment
     */
    private void showFragment(Fragment fragment) {
        // A null fragment skips the whole transaction, so the tab that was showing stays visible.
        // commitAllowingStateLoss lets a switch go through even after the state has been saved.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            hideAllFragment(transaction);
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏所有fragment
     *
     * @param transaction 事务
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        // The fragment that is about to be shown is hidden here too. The show added later in the
        // same transaction takes effect over the hide.
        if (mMusicFragment != null) transaction.hide(mMusicFragment);
        if (mLightFragment != null) transaction.hide(mLightFragment);
        if (mAlarmFragment != null) transaction.hide(mAlarmFragment);
        if (mSettingFragment != null) transaction.hide(mSettingFragment);
    }

    /**
     * 切换选中的item
     *
     * @param targetView 选中的item
     */
    private void changeSelect(View targetView) {
        // A null target clears every icon. Otherwise only the icon whose id matches is selected,
        // and it is left alone if it is already selected.
        if (targetView == null) for (View item : mViewList) item.setSelected(false);
        else for (View item : mViewList) {
            if (item.getId() == targetView.getId()) {
                if (!item.isSelected()) item.setSelected(true);
            } else item.setSelected(false);
        }
    }

    /**
     * 添加设备连接等回调监听
     */
    @SuppressLint("MissingPermission")
    private void registerCallback() {
        Log.e(TAG, "===onStart: isGranted: == " + XXPermissions.isGranted(MainActivity.this, Constants.BLE_PERMISSIONS));
        // With permissions already granted it registers at once; otherwise it asks for them and
        // registers in the result callback only if all are granted. The lines after this block run
        // straight away in both cases, before any permission answer.
        if (XXPermissions.isGranted(MainActivity.this, Constants.BLE_PERMISSIONS)) {
            Log.e(TAG, "===onStart: 是否已经注册蓝牙回调： " + isRegister);
            if (!isRegister) {
                Log.e(TAG, "===onStart: 注册蓝牙回调");
                isRegister = true;
                BleManager.getInstance(App.getInstance()).registerCallback(mCallbackHelper);
                BleListenerReceiverManager.getInstance(MainActivity.this).registerReceiver();
                BleListenerReceiverManager.getInstance(MainActivity.this).registerBleActionStateChangedListener(mChangedListener);
                if (!TextUtils.isEmpty(SharedPreferencesUtils.getDeviceAddress(MainActivity.this))) {
                    Base.needReconnect = true;
                    isScan();
                }
            }

        } else {
            XXPermissions.with(this)
                    .permission(Constants.BLE_PERMISSIONS)
                    .request((permissions, allGranted) -> {
                        if (allGranted) {
                            Log.e(TAG, "===onStart: 是否已经注册蓝牙回调： " + isRegister);
                            if (!isRegister) {
                                Log.e(TAG, "===onStart: 注册蓝牙回调");
                                isRegister = true;
                                BleManager.getInstance(App.getInstance()).registerCallback(mCallbackHelper);
                                BleListenerReceiverManager.getInstance(MainActivity.this).registerReceiver();
                                BleListenerReceiverManager.getInstance(MainActivity.this).registerBleActionStateChangedListener(mChangedListener);
                                if (!TextUtils.isEmpty(SharedPreferencesUtils.getDeviceAddress(MainActivity.this))) {
                                    Base.needReconnect = true;
                                    isScan();
                                }

                            }
                        }
                    });
        }
        // When the screen returns with a live connection, the status query chain starts again 300
        // ms later.
        if (App.mSjtyBleDevice != null)
            mHandler.sendEmptyMessageDelayed(TOKEN_MUSIC, 300);
        mMainBinding.ivBack.setSelected(App.mSjtyBleDevice != null);
    }

    /**
     * 注销监听
     */
    @SuppressLint("MissingPermission")
    private void unRegister() {
        // Registrations are removed in roughly the reverse order of registerCallback, and only if
        // they were made.
        if (isRegister) {
            isRegister = false;
            BleManager.getInstance(App.getInstance()).unRegisterCallback(mCallbackHelper);
            BleListenerReceiverManager.getInstance(MainActivity.this).unregisterBleActionStateChangedListener(mChangedListener);
            BleListenerReceiverManager.getInstance(MainActivity.this).unregisterReceiver();
        }
    }

    /**
     * 是否要扫描新的设备
     */
    @SuppressLint("MissingPermission")
    private void isScan() {
        // Scanning happens only while reconnection is armed, and Constants.BLE_NAME is the only
        // entry in the name array passed to the scan.
        if (Base.needReconnect) {
            Log.e(TAG, "===isScan: 开始搜索");
            BleManager.getInstance(App.getInstance()).scanDevice(new String[]{Constants.BLE_NAME});
        }
    }

    /**
     * 是否要连接
     *
     * @param address 设备地址
     */
    @SuppressLint("MissingPermission")
    public void isConnDevice(String address) {
        // While a connect is under way, any further call is dropped. Otherwise it shows the
        // connect dialog, sets the flag, stops scanning before connecting and schedules the
        // timeout for 30 * 1000 = 30000 ms.
        if (!Base.isConning) {
            if (!mConnDialog.isShow()) {
                mConnDialog.setShowContent("正在连接...");
                mConnDialog.show();
            }
            mHandler.removeMessages(TOKEN_CONN);
            Base.isConning = true;
            BleManager.getInstance(App.getInstance()).stopScan();
            BleManager.getInstance(App.getInstance()).connectDevice(address);
            mHandler.sendEmptyMessageDelayed(TOKEN_CONN, 30 * 1000);
        }
    }


    /**
     * 判断此设备是否是本地保存的设备
     *
     * @param address 设备地址
     * @return true 是！
     */
    public boolean isExistDevice(String address) {
        // Returns false when no address is saved; otherwise the address must match the saved one
        // exactly, including letter case.
        String deviceAddress = SharedPreferencesUtils.getDeviceAddress(MainActivity.this);
        return !TextUtils.isEmpty(deviceAddress) && address.equals(deviceAddress);
    }

    /**
     * 断开连接之后更新ui
     */
    private void updateUI() {
        // The no-argument overloads are used after a disconnect, and only for fragments that are
        // added.
        if (mAlarmFragment != null && mAlarmFragment.isAdded()) mAlarmFragment.notifyAlarm();
        if (mLightFragment != null && mLightFragment.isAdded()) mLightFragment.update();
        if (mSettingFragment != null && mSettingFragment.isAdded()) mSettingFragment.update();
        if (mMusicFragment != null && mMusicFragment.isAdded()) mMusicFragment.update();
    }
}
