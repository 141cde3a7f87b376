/*
 * Shows the connected device's sleep timers and alarms as two lists, only one of them visible at a
 * time. Both lists are loaded from JWHVideoRepository by device MAC, held in two final fields that
 * back SleepWorkAdapter and AlarmWorkAdapter, and refreshed through notifyDataSetChanged after
 * every change. Adding or editing opens AddSleepActivity or AddAlarmActivity through
 * MainActivity's shared launcher, and updateSleepingData/updateAlarmData merge the returned
 * record. Toggles and deletes send a command to App.mSjtyBleDevice and also write the repository.
 * notifyAlarm and notifySleeping parse device messages into both the database and the lists, and
 * notifyAlarm() with no arguments empties both lists.
 */
package com.vellenia.e_life.ui.fragment;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import com.vellenia.blelibrary.utils.StringHexUtils;
import com.vellenia.e_life.App;
import com.vellenia.e_life.MainActivity;
import com.vellenia.e_life.R;
import com.vellenia.e_life.database.JWHVideoRepository;
import com.vellenia.e_life.databinding.FragmentAlarmBinding;
import com.vellenia.e_life.entity.AlarmWorkInfo;
import com.vellenia.e_life.entity.SleepingWorkInfo;
import com.vellenia.e_life.ui.activity.AddAlarmActivity;
import com.vellenia.e_life.ui.activity.AddSleepActivity;
import com.vellenia.e_life.ui.adapter.AlarmWorkAdapter;
import com.vellenia.e_life.ui.adapter.SleepWorkAdapter;
import com.vellenia.e_life.utils.BaseUtils;
import com.vellenia.e_life.utils.DisplayUtils;
import com.vellenia.e_life.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AlarmFragment extends Fragment {
    private static final String TAG = "AlarmFragment";
    private FragmentAlarmBinding mAlarmBinding;
    private AlarmWorkAdapter mAlarmWorkAdapter;
    private SleepWorkAdapter mSleepWorkAdapter;
    /**
     * The two lists are final and only changed in place (add, addAll, clear, iterator removal),
     * with the matching adapter notified after each change.
     */
    private final List<SleepingWorkInfo> mSleepingWorkInfoList = new ArrayList<>();
    private final List<AlarmWorkInfo> mAlarmWorkInfoList = new ArrayList<>();

    public static AlarmFragment newInstance() {
        return new AlarmFragment();
    }

    //-------------------------------------------------------------------
    // 生命周期
    //-------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mAlarmBinding = FragmentAlarmBinding.inflate(inflater, container, false);
        return mAlarmBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: it builds both adapters and the default tab state, and the tab
        // handlers set up after it rely on that state.
        initView();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "===onStart: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //-------------------------------------------------------------------
    // 初始化
    //-------------------------------------------------------------------
    private void initView() {
        // The sleep tab starts selected. Later, tvAddWork checks whether llAlarm is selected to
        // decide which kind of entry to create.
        mAlarmBinding.llSleep.setSelected(true);
        mAlarmBinding.llAlarm.setSelected(false);
        mAlarmBinding.lvSleep.setVisibility(View.VISIBLE);
        mAlarmBinding.lvAlarm.setVisibility(View.GONE);
        // With no connected device, both repository lookups below use an empty MAC string instead
        // of a device address.
        String mac = "";
        if (App.mSjtyBleDevice != null) {
            mac = App.mSjtyBleDevice.mMac;
        }
        // addAll appends to the field lists rather than replacing them, so the adapters created
        // below see these rows.
        mAlarmWorkInfoList.addAll(JWHVideoRepository.getInstance(App.getInstance()).findAllAlarmWorkInfo(mac));
        mSleepingWorkInfoList.addAll(JWHVideoRepository.getInstance(App.getInstance()).findAllSleepingWorkInfo(mac));
        // The toggle maps 1 to 0 and any other value to 1, then sends the new state to the device
        // and stores it.
        mSleepWorkAdapter = new SleepWorkAdapter(getActivity(), mSleepingWorkInfoList, new SleepWorkAdapter.OnItemClickListener() {
            @Override
            public void onPower(int position) {
                // The adapter's position indexes this same list directly, so the object toggled is
                // the one shown in the row.
                SleepingWorkInfo sleepingWorkInfo = mSleepingWorkInfoList.get(position);
                if (sleepingWorkInfo.getIsOpen() == 1) {
                    sleepingWorkInfo.setIsOpen(0);
                } else {
                    sleepingWorkInfo.setIsOpen(1);
                }
                //发送开关
                sendSleeping(sleepingWorkInfo);
                JWHVideoRepository.getInstance(App.getInstance()).update(sleepingWorkInfo);
                Log.e(TAG, "===onPower:mSleepWorkAdapter: 开关" + sleepingWorkInfo.toString() + " : " + sleepingWorkInfo.toString());
                mSleepWorkAdapter.notifyDataSetChanged();
            }
        });
        // Tapping a row opens the editor with type 1, which means edit; tvAddWork uses type 0,
        // which means add. The same type comes back in the result and picks the branch in
        // updateSleepingData.
        mAlarmBinding.lvSleep.setOnItemClickListener((parent, view, position, id) -> {
            Log.w(TAG, "===initView:OnItemClickListener:Sleep: " + mSleepingWorkInfoList.get(position).toString());
            SleepingWorkInfo sleepingWorkInfo = mSleepingWorkInfoList.get(position);
            Intent intent = new Intent(getActivity(), AddSleepActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("data", sleepingWorkInfo);
            MainActivity.intentActivityResultLauncher.launch(intent);
        });
        mAlarmBinding.lvSleep.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry is taken at long press, so a list that changes while the dialog is
                // open does not change what is deleted.
                SleepingWorkInfo sleepingInfo = mSleepingWorkInfoList.get(position);
                // Only the dialog's positive callback deletes. Dismissing the dialog leaves the
                // device, the database and the list untouched.
                BaseUtils.showTipsDialog(getActivity(), getString(R.string.tips_delete_sleeping),
                        new BaseUtils.OnClickListener() {
                            @Override
                            public void onPositive(String value) {
                                sendDeleteSleeping(sleepingInfo);
                            }

                        });
                // Returning true consumes the long press, so the row's click handler does not also
                // open the editor.
                return true;
            }
        });
        mAlarmBinding.lvSleep.setAdapter(mSleepWorkAdapter);
        // The 10 dp gap is converted to pixels because setDividerHeight takes pixels.
        mAlarmBinding.lvSleep.setDividerHeight(DisplayUtils.dp2px(10f));
        //Alarm
        mAlarmWorkAdapter = new AlarmWorkAdapter(getActivity(), mAlarmWorkInfoList, new AlarmWorkAdapter.OnItemClickListener() {
            @Override
            public void onPower(int position) {
                // Uses the same toggle as the sleep list: an alarm whose flag is 1 becomes 0, and
                // any other value becomes 1. The change is then sent, saved and redrawn in the
                // same order.
                AlarmWorkInfo alarmWorkInfo = mAlarmWorkInfoList.get(position);
                if (alarmWorkInfo.getIsAlarmOpen() == 1) {
                    alarmWorkInfo.setIsAlarmOpen(0);
                } else {
                    alarmWorkInfo.setIsAlarmOpen(1);
                }
                //发送开关
                sendAlarm(alarmWorkInfo);
                JWHVideoRepository.getInstance(App.getInstance()).update(alarmWorkInfo);
                Log.e(TAG, "===onPower:mAlarmWorkAdapter: 开关: " + alarmWorkInfo.toString());
                mAlarmWorkAdapter.notifyDataSetChanged();
            }
        });
        mAlarmBinding.lvAlarm.setOnItemClickListener((parent, view, position, id) -> {
            Log.e(TAG, "===initView:OnItemClickListener:Alarm: " + mAlarmWorkInfoList.get(position).toString());
            AlarmWorkInfo alarmWorkInfo = mAlarmWorkInfoList.get(position);
            Intent intent = new Intent(getActivity(), AddAlarmActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("data", alarmWorkInfo);
            MainActivity.intentActivityResultLauncher.launch(intent);
        });
        mAlarmBinding.lvAlarm.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The alarm is read from the list at the moment of the long press, before the
                // dialog opens.
                AlarmWorkInfo alarmWorkInfo = mAlarmWorkInfoList.get(position);
                BaseUtils.showTipsDialog(getActivity(), getString(R.string.tips_delete_alarm),
                        new BaseUtils.OnClickListener() {
                            @Override
                            public void onPositive(String value) {
                                Log.e(TAG, "===initView:OnItemClickListener:Alarm: " + alarmWorkInfo.toString());
                                sendDeleteAlarm(alarmWorkInfo);
                            }
                        });
                return true;
            }
        });
        mAlarmBinding.lvAlarm.setAdapter(mAlarmWorkAdapter);
        mAlarmBinding.lvAlarm.setDividerHeight(DisplayUtils.dp2px(10f));
    }

    private void initListener() {
        mAlarmBinding.llSleep.setOnClickListener(v -> {
            // A tap on the tab that is already selected does nothing. Otherwise the selection and
            // the list visibility are swapped together, so only one list is shown.
            if (!mAlarmBinding.llSleep.isSelected()) {
                mAlarmBinding.llAlarm.setSelected(false);
                mAlarmBinding.llSleep.setSelected(true);
                mAlarmBinding.lvAlarm.setVisibility(View.GONE);
                mAlarmBinding.lvSleep.setVisibility(View.VISIBLE);
            }
        });
        mAlarmBinding.llAlarm.setOnClickListener(v -> {
            if (!mAlarmBinding.llAlarm.isSelected()) {
                mAlarmBinding.llSleep.setSelected(false);
                mAlarmBinding.llAlarm.setSelected(true);
                mAlarmBinding.lvSleep.setVisibility(View.GONE);
                mAlarmBinding.lvAlarm.setVisibility(View.VISIBLE);
            }
        });
        mAlarmBinding.tvAddWork.setOnClickListener(v -> {
            // Adding needs a connected device. Editing, toggling and the tab switch do not check
            // for one.
            if (App.mSjtyBleDevice == null) {
                ToastUtils.getInstance(App.getInstance()).showLongToast(getResources().getString(R.string.tips_device_unconnected));
                return;
            }
            Intent intent;
            if (mAlarmBinding.llAlarm.isSelected()) {
                // The limit of three is checked against the in-memory list. For example, with
                // alarm ids 0, 1 and 2 shown, the toast appears and no editor opens.
                if (mAlarmWorkInfoList.size() >= 3) {
                    ToastUtils.getInstance(getActivity()).showToast(getString(R.string.tips_add_max_alarm));
                    return;
                }
                intent = new Intent(getActivity(), AddAlarmActivity.class);
                AlarmWorkInfo alarmInfo = new AlarmWorkInfo();
                // The id is the smallest one not yet stored for this device, as found by
                // getAlarmWorkId.
                alarmInfo.setAlarm_id(getAlarmWorkId());
                if (App.mSjtyBleDevice != null) {
                    alarmInfo.setDevice_mac(App.mSjtyBleDevice.mMac);
                }
                // A new entry starts switched on before the user edits it.
                alarmInfo.setIsAlarmOpen(1);
                intent.putExtra("data", alarmInfo);
            } else {
                if (mSleepingWorkInfoList.size() >= 3) {
                    ToastUtils.getInstance(getActivity()).showToast(getString(R.string.tips_add_max_sleeping));
                    return;
                }
                intent = new Intent(getActivity(), AddSleepActivity.class);
                SleepingWorkInfo sleepingInfo = new SleepingWorkInfo();
                sleepingInfo.setSleeping_id(getSleepingWorkId());
                if (App.mSjtyBleDevice != null) {
                    sleepingInfo.setDevice_mac(App.mSjtyBleDevice.mMac);
                }
                sleepingInfo.setIsOpen(1);
                intent.putExtra("data", sleepingInfo);
            }
            // Type 0 marks this as an add, so updateAlarmData/updateSleepingData will append the
            // returned record instead of merging it.
            intent.putExtra("type", 0);
            MainActivity.intentActivityResultLauncher.launch(intent);
        });
    }

    /**
     * Returns the smallest non-negative alarm id not yet used in the repository for the current
     * device's MAC. It reads the database, not the in-memory list. For stored ids 3, 0 and 1, it
     * tries 0 (taken), then 1 (taken), then 2 (free), and returns 2. A null or empty result gives
     * 0. Each pass either ends or moves past one stored id, so there are at most size + 1 passes.
     */
    private int getAlarmWorkId() {
        String mac = "";
        if (App.mSjtyBleDevice != null) {
            mac = App.mSjtyBleDevice.mMac;
        }
        List<AlarmWorkInfo> workInfoList = JWHVideoRepository.getInstance(App.getInstance()).findAllAlarmWorkInfo(mac);
        int alarm_id = 0;
        if (workInfoList != null && workInfoList.size() > 0) {
            // Each pass scans the whole stored list for the candidate id. If the id is found, the
            // next integer is tried.
            while (true) {
                boolean isContains = false;
                // 查找未被占用的最小Id
                for (AlarmWorkInfo info : workInfoList) {
                    if (info.getAlarm_id() == alarm_id) {
                        isContains = true;
                        break;
                    }
                }
                if (isContains) {
                    alarm_id++;
                } else {
                    break;
                }
            }
        }
        Log.e(TAG, "===getAlarmWorkId: " + alarm_id + " : " + (workInfoList == null ? null : workInfoList.size()));
        return alarm_id;
    }

    /**
     * Picks an id for a new sleep timer the same way getAlarmWorkId does, using getSleeping_id
     * over the stored sleep timers for the current MAC. For example, stored ids 0 and 2 give 1,
     * and an empty or null list gives 0.
     */
    private int getSleepingWorkId() {
        String mac = "";
        if (App.mSjtyBleDevice != null) {
            mac = App.mSjtyBleDevice.mMac;
        }
        List<SleepingWorkInfo> workInfoList = JWHVideoRepository.getInstance(App.getInstance()).findAllSleepingWorkInfo(mac);
        int sleeping_id = 0;
        if (workInfoList != null && workInfoList.size() > 0) {
            Log.e(TAG, "===getSleepingWorkId: " + Arrays.toString(workInfoList.toArray()));
            while (true) {
                boolean isContains = false;
                // 查找未被占用的最小Id
                for (SleepingWorkInfo info : workInfoList) {
                    if (info.getSleeping_id() == sleeping_id) {
                        isContains = true;
                        break;
                    }
                }
                if (isContains) {
                    sleeping_id++;
                } else {
                    break;
                }
            }
        }
        Log.e(TAG, "===getSleepingWorkId: " + sleeping_id + " : " + (workInfoList == null ? null : workInfoList.size()));
        return sleeping_id;
    }

    /**
     * Reads type, mac and alarm_id from the result intent, where missing values default to 0 or
     * null, and loads that alarm from the repository. Type 0 appends the loaded object. Any other
     * type copies its editable fields onto every list item with the same id, keeping the existing
     * objects in the list. The id and device MAC of those items are not copied.
     */
    public void updateAlarmData(ActivityResult result) {
        Intent data = result.getData();
        int type = data.getIntExtra("type", 0);
        String mac = data.getStringExtra("mac");
        int alarm_id = data.getIntExtra("alarm_id", 0);
        AlarmWorkInfo alarmWorkInfo = JWHVideoRepository.getInstance(App.getInstance()).findAlarmWorkInfoById(mac, alarm_id);
        Log.e(TAG, "===updateAlarmData: " + alarmWorkInfo.toString());
        // A missing "type" extra also yields 0, so such a result is treated as an add.
        if (type == 0) {
            mAlarmWorkInfoList.add(alarmWorkInfo);
        } else {
            for (AlarmWorkInfo item : mAlarmWorkInfoList) {
                if (item.getAlarm_id() == alarmWorkInfo.getAlarm_id()) {
                    item.setIsAlarmOpen(alarmWorkInfo.getIsAlarmOpen());
                    item.setDuration(alarmWorkInfo.getDuration());
                    item.setHour(alarmWorkInfo.getHour());
                    item.setMinute(alarmWorkInfo.getMinute());
                    item.setIsSunriseOpen(alarmWorkInfo.getIsSunriseOpen());
                    item.setName(alarmWorkInfo.getName());
                    item.setRing_id(alarmWorkInfo.getRing_id());
                    item.setRing_name(alarmWorkInfo.getRing_name());
                    item.setRing_type(alarmWorkInfo.getRing_type());
                    item.setSound_volume(alarmWorkInfo.getSound_volume());
                }
            }
        }
        mAlarmWorkAdapter.notifyDataSetChanged();
    }


    /**
     * Handles a sleep editor result the same way as updateAlarmData, keyed on sleeping_id. On edit
     * it copies the sunset flag, open flag, music, time, hour, minute and volume onto the matching
     * list items.
     */
    public void updateSleepingData(ActivityResult result) {
        Intent data = result.getData();
        int type = data.getIntExtra("type", 0);
        String mac = data.getStringExtra("mac");
        int sleeping_id = data.getIntExtra("sleeping_id", 0);
        SleepingWorkInfo sleepingInfo = JWHVideoRepository.getInstance(App.getInstance()).findSleepingWorkInfoById(mac, sleeping_id);
        Log.e(TAG, "===updateSleepingData: " + sleepingInfo.toString());
        if (type == 0) {
            mSleepingWorkInfoList.add(sleepingInfo);
        } else {
            for (SleepingWorkInfo item : mSleepingWorkInfoList) {
                if (item.getSleeping_id() == sleepingInfo.getSleeping_id()) {
                    item.setIs_sunset(sleepingInfo.getIs_sunset());
                    item.setIsOpen(sleepingInfo.getIsOpen());
                    item.setMusic_id(sleepingInfo.getMusic_id());
                    item.setMusic_name(sleepingInfo.getMusic_name());
                    item.setTime(sleepingInfo.getTime());
                    item.setMusic_type(sleepingInfo.getMusic_type());
                    item.setHour(sleepingInfo.getHour());
                    item.setMinute(sleepingInfo.getMinute());
                    item.setSleeping_volume(sleepingInfo.getSleeping_volume());
                }
            }
        }
        mSleepWorkAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when no device is connected. Otherwise it passes the alarm's id, open flag,
     * hour, minute, ring id, sunrise flag, duration and volume in that order, with null as the
     * final argument.
     */
    private void sendAlarm(AlarmWorkInfo alarmWorkInfo) {
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setAlarm(alarmWorkInfo.getAlarm_id(), alarmWorkInfo.getIsAlarmOpen(),
                    alarmWorkInfo.getHour(), alarmWorkInfo.getMinute(), alarmWorkInfo.getRing_id(),
                    alarmWorkInfo.getIsSunriseOpen(), alarmWorkInfo.getDuration(), alarmWorkInfo.getSound_volume(), null);
        }
    }

    /**
     * Does nothing when no device is connected. Otherwise it sends the sleep timer's id, open
     * flag, time, music id, sunset flag, hour, minute and volume, with null as the final argument.
     */
    private void sendSleeping(SleepingWorkInfo sleepingWork) {
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setSleeping(sleepingWork.getSleeping_id(), sleepingWork.getIsOpen(), sleepingWork.getTime(),
                    sleepingWork.getMusic_id(), sleepingWork.getIs_sunset(),
                    sleepingWork.getHour(), sleepingWork.getMinute(), sleepingWork.getSleeping_volume(), null);
        }
    }

    /**
     * 发送删除闹钟
     *
     * @param alarmInfo
     */
    private void sendDeleteAlarm(AlarmWorkInfo alarmInfo) {
        // Deleting happens only with a connected device, and then in this order: device command,
        // repository row (keyed by the alarm's own MAC and id), in-memory list, redraw. Without a
        // device, nothing is changed.
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.deleteAlarm(alarmInfo.getAlarm_id(), null);
            JWHVideoRepository.getInstance(App.getInstance()).deleteAlarmWorkInfo(alarmInfo.getDevice_mac(), alarmInfo.getAlarm_id());
            // Iterator.remove is used so entries can be dropped during the loop without a
            // ConcurrentModificationException. Every entry with a matching id is removed, not just
            // the first.
            for (Iterator<AlarmWorkInfo> iterator = mAlarmWorkInfoList.iterator(); iterator.hasNext(); ) {
                AlarmWorkInfo alarmWorkInfo = iterator.next();
                if (alarmInfo.getAlarm_id() == alarmWorkInfo.getAlarm_id()) {
                    iterator.remove();
                }
            }
            mAlarmWorkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 发送删除助眠定时
     *
     * @param sleepingInfo
     */
    private void sendDeleteSleeping(SleepingWorkInfo sleepingInfo) {
        // Works like sendDeleteAlarm, with the sleep id and the sleep repository table. Nothing
        // changes when no device is connected.
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.deleteSleeping(sleepingInfo.getSleeping_id(), null);
            JWHVideoRepository.getInstance(App.getInstance()).deleteSleepingWorkInfo(sleepingInfo.getDevice_mac(), sleepingInfo.getSleeping_id());
            // Logs what remains stored for that MAC after the delete.
            Log.e(TAG, "===sendDeleteSleeping: " + Arrays.toString(JWHVideoRepository.getInstance(App.getInstance()).findAllSleepingWorkInfo(sleepingInfo.getDevice_mac()).toArray()));
            for (Iterator<SleepingWorkInfo> iterator = mSleepingWorkInfoList.iterator(); iterator.hasNext(); ) {
                SleepingWorkInfo sleepingWork = iterator.next();
                if (sleepingInfo.getSleeping_id() == sleepingWork.getSleeping_id()) {
                    iterator.remove();
                }
            }
            mSleepWorkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询闹钟
     */
    private void queryAlarm() {
        // Sends a query for alarms to the device. It is a no-op without a connection. The results
        // are not handled here.
        Log.e(TAG, "===queryAlarm: 查询闹钟定时");
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.queryAlarm(null);
        }
    }

    /**
     * 查询助眠定时
     */
    private void querySleeping() {
        Log.e(TAG, "===queryAlarm: 查询睡眠定时");
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.querySleeping(null);
        }
    }

    /**
     * 发送本机声音
     *
     * @param volume
     */
    private void sendDeviceVolume(int volume) {
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setDeviceVolume(volume, null);
        }
    }

    /**
     * onHiddenChanged fires when the fragment manager hides or shows this fragment, and the
     * queries run only when it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            queryAlarm();
            // The sleep query is posted on llSleep's message queue to run 500 ms after the alarm
            // query, so the two commands are sent apart rather than back to back.
            mAlarmBinding.llSleep.postDelayed(new Runnable() {
                @Override
                public void run() {
                    querySleeping();
                }
            }, 500);
        }
    }


    /**
     * 获取助眠定时
     */
    private void getSleepingWork() {
        // Replaces the sleep list with the stored timers for the connected device's MAC. It does
        // not notify the adapter, so a caller must do that before the change shows. With no
        // device, the list is left as it is.
        if (App.mSjtyBleDevice != null) {
            mSleepingWorkInfoList.clear();
            String mac = App.mSjtyBleDevice.mMac;
            List<SleepingWorkInfo> workInfoList = JWHVideoRepository.getInstance(App.getInstance()).findAllSleepingWorkInfo(mac);
            mSleepingWorkInfoList.addAll(workInfoList);
        }
    }

    /***
     * 闹钟
     * 接收闹钟数据
     * @param gatt
     * @param value
     */
    public void notifyAlarm(BluetoothGatt gatt, String value) {
        // Every repository lookup and write here uses the MAC of the GATT device that sent the
        // message, not App.mSjtyBleDevice.
        try {
            Log.e(TAG, "===update: " + value);
            BluetoothDevice device = gatt.getDevice();
            // Messages without this prefix are ignored, and the list is not refreshed.
            if (value.startsWith("BBFF")) {
                //闹钟定时
                int alarm_id = StringHexUtils.sixteenStr2Ten(value.substring(4, 6));
                int isOpen = StringHexUtils.sixteenStr2Ten(value.substring(6, 8));
                int hour = StringHexUtils.sixteenStr2Ten(value.substring(8, 10));
                int minute = StringHexUtils.sixteenStr2Ten(value.substring(10, 12));
                int music_id = StringHexUtils.sixteenStr2Ten(value.substring(12, 14));
                int is_sunrise = StringHexUtils.sixteenStr2Ten(value.substring(14, 16));
                int time = StringHexUtils.sixteenStr2Ten(value.substring(16, 18));
                int alarm_volume = StringHexUtils.sixteenStr2Ten(value.substring(18, 20));
                Log.e(TAG, "===update:闹钟定时ID: " + alarm_id + " 闹钟开启: " + isOpen + " 时: " + hour + " 分: " + minute + " 音乐ID: " + music_id + " 日出模式: " + is_sunrise + " 持续时间: " + time + " 音乐音量: " + alarm_volume);
                // A message whose eight fields are all zero is dropped without touching the list
                // or the database.
                if (alarm_id == 0 && isOpen == 0 && hour == 0 && minute == 0 && music_id == 0 && is_sunrise == 0 && time == 0 && alarm_volume == 0) {
                    return;
                }
                // With rows already shown, the incoming alarm is matched by id in memory. A match
                // is updated in place and saved. Otherwise a new row with the default name is
                // inserted, read back from the repository, and appended.
                if (mAlarmWorkInfoList.size() > 0) {
                    boolean isContains = false;
                    AlarmWorkInfo aWorkInfo = null;
                    for (AlarmWorkInfo info : mAlarmWorkInfoList) {
                        if (info.getAlarm_id() == alarm_id) {
                            aWorkInfo = info;
                            isContains = true;
                            break;
                        }
                    }
                    if (isContains) {
                        if (aWorkInfo != null) {
                            aWorkInfo.setIsAlarmOpen(isOpen);
                            aWorkInfo.setHour(hour);
                            aWorkInfo.setMinute(minute);
                            aWorkInfo.setRing_id(music_id);
                            aWorkInfo.setIsSunriseOpen(is_sunrise);
                            aWorkInfo.setDuration(time);
                            aWorkInfo.setSound_volume(alarm_volume);
                            JWHVideoRepository.getInstance(App.getInstance()).update(aWorkInfo);
                        }
                    } else {
                        AlarmWorkInfo alarmWorkInfo = new AlarmWorkInfo(alarm_id, device.getAddress(), isOpen, hour, minute, music_id, is_sunrise, time, alarm_volume);
                        //默认名称
                        alarmWorkInfo.setName(getResources().getString(R.string.alarm_default_name));
                        JWHVideoRepository.getInstance(App.getInstance()).insert(alarmWorkInfo);
                        // The stored object is read back after the insert, and that object, rather
                        // than the one built above, is added to the list.
                        AlarmWorkInfo workInfo = JWHVideoRepository.getInstance(App.getInstance()).findAlarmWorkInfoById(device.getAddress(), alarm_id);
                        mAlarmWorkInfoList.add(workInfo);
                    }
                } else {
                    // With an empty list, the alarm is first inserted or updated in the database.
                    // Then every stored alarm for this MAC is loaded into the list, so the first
                    // message fills the whole list, not just one row.
                    AlarmWorkInfo workInfo = JWHVideoRepository.getInstance(App.getInstance()).findAlarmWorkInfoById(device.getAddress(), alarm_id);
                    if (workInfo == null) {
                        AlarmWorkInfo alarmWorkInfo = new AlarmWorkInfo(alarm_id, device.getAddress(), isOpen, hour, minute, music_id, is_sunrise, time, alarm_volume);
                        //默认名称
                        alarmWorkInfo.setName(getResources().getString(R.string.alarm_default_name));
                        JWHVideoRepository.getInstance(App.getInstance()).insert(alarmWorkInfo);
                    } else {
                        workInfo.setIsAlarmOpen(isOpen);
                        workInfo.setHour(hour);
                        workInfo.setMinute(minute);
                        workInfo.setRing_id(music_id);
                        workInfo.setIsSunriseOpen(is_sunrise);
                        workInfo.setDuration(time);
                        workInfo.setSound_volume(alarm_volume);
                        JWHVideoRepository.getInstance(App.getInstance()).update(workInfo);
                    }
                    List<AlarmWorkInfo> workInfoList = JWHVideoRepository.getInstance(App.getInstance()).findAllAlarmWorkInfo(device.getAddress());
                    // This branch runs only when the list is empty, so addAll here cannot
                    // duplicate rows already shown.
                    mAlarmWorkInfoList.addAll(workInfoList);
                }
                mAlarmWorkAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any failure during parsing or storage is only printed. The adapter is not refreshed
            // for that message.
            e.printStackTrace();
        }
    }

    /***
     * 助眠定时
     * 接收助眠定时数据
     */
    public void notifySleeping(BluetoothGatt gatt, String value) {
        // Unlike notifyAlarm, this method checks no prefix. Its slices come in a different order:
        // id (4-5), open flag (6-7), time (8-9), music id (10-11), sunset flag (12-13), hour
        // (14-15), minute (16-17), volume (18-19).
        try {
            String mac = gatt.getDevice().getAddress();
            //助眠定时
            int sleeping_id = StringHexUtils.sixteenStr2Ten(value.substring(4, 6));
            int isOpen = StringHexUtils.sixteenStr2Ten(value.substring(6, 8));
            int time = StringHexUtils.sixteenStr2Ten(value.substring(8, 10));
            int music_id = StringHexUtils.sixteenStr2Ten(value.substring(10, 12));
            int is_sunset = StringHexUtils.sixteenStr2Ten(value.substring(12, 14));
            int hour = StringHexUtils.sixteenStr2Ten(value.substring(14, 16));
            int minute = StringHexUtils.sixteenStr2Ten(value.substring(16, 18));
            int sleeping_volume = StringHexUtils.sixteenStr2Ten(value.substring(18, 20));
            Log.e(TAG, "===notifySleeping:助眠定时ID: " + sleeping_id + " 助眠定时开启: " + isOpen + " 助眠时长: " + time + " 音乐ID: " + music_id + " 日出模式: " + is_sunset + " 小时: " + hour + " minute: " + minute + " 铃声大小: " + sleeping_volume);
            // An all-zero message is skipped, just as in notifyAlarm.
            if (sleeping_id == 0 && isOpen == 0 && time == 0 && music_id == 0 && is_sunset == 0 && hour == 0 && minute == 0 && sleeping_volume == 0) {
                return;
            }
            // Same merge as notifyAlarm: update the in-memory match by id and save it, or insert a
            // new row, read it back and append it. No default name is set on sleep timers created
            // here.
            if (mSleepingWorkInfoList.size() > 0) {
                boolean isContains = false;
                SleepingWorkInfo aWorkInfo = null;
                for (SleepingWorkInfo info : mSleepingWorkInfoList) {
                    if (info.getSleeping_id() == sleeping_id) {
                        isContains = true;
                        aWorkInfo = info;
                        break;
                    }
                }
                if (isContains) {
                    if (aWorkInfo != null) {
                        aWorkInfo.setIsOpen(isOpen);
                        aWorkInfo.setTime(time);
                        aWorkInfo.setMusic_id(music_id);
                        aWorkInfo.setIs_sunset(is_sunset);
                        aWorkInfo.setHour(hour);
                        aWorkInfo.setMinute(minute);
                        aWorkInfo.setSleeping_volume(sleeping_volume);
                        JWHVideoRepository.getInstance(App.getInstance()).update(aWorkInfo);
                    }

                } else {
                    // The constructor takes hour and minute before time, music id and sunset flag,
                    // which is not the order in which they were parsed.
                    SleepingWorkInfo sleepingWorkInfo = new SleepingWorkInfo(sleeping_id, mac, isOpen, hour, minute, time, music_id, is_sunset, sleeping_volume);
                    JWHVideoRepository.getInstance(App.getInstance()).insert(sleepingWorkInfo);
                    SleepingWorkInfo workInfo = JWHVideoRepository.getInstance(App.getInstance()).findSleepingWorkInfoById(mac, sleeping_id);
                    mSleepingWorkInfoList.add(workInfo);
                }
            } else {
                // With an empty list, a missing record is built through setters and inserted, and
                // an existing one is updated. Then all stored sleep timers for this MAC are loaded
                // into the list.
                SleepingWorkInfo workInfo = JWHVideoRepository.getInstance(App.getInstance()).findSleepingWorkInfoById(mac, sleeping_id);
                if (workInfo == null) {
                    SleepingWorkInfo sleepingWorkInfo = new SleepingWorkInfo();
                    sleepingWorkInfo.setDevice_mac(mac);
                    sleepingWorkInfo.setSleeping_id(sleeping_id);
                    sleepingWorkInfo.setIsOpen(isOpen);
                    sleepingWorkInfo.setTime(time);
                    sleepingWorkInfo.setMusic_id(music_id);
                    sleepingWorkInfo.setIs_sunset(is_sunset);
                    sleepingWorkInfo.setHour(hour);
                    sleepingWorkInfo.setMinute(minute);
                    sleepingWorkInfo.setSleeping_volume(sleeping_volume);
                    JWHVideoRepository.getInstance(App.getInstance()).insert(sleepingWorkInfo);
                } else {
                    workInfo.setIsOpen(isOpen);
                    workInfo.setTime(time);
                    workInfo.setMusic_id(music_id);
                    workInfo.setIs_sunset(is_sunset);
                    workInfo.setHour(hour);
                    workInfo.setMinute(minute);
                    workInfo.setSleeping_volume(sleeping_volume);
                    JWHVideoRepository.getInstance(App.getInstance()).update(workInfo);
                }
                List<SleepingWorkInfo> sleepingWorkInfos = JWHVideoRepository.getInstance(App.getInstance()).findAllSleepingWorkInfo(mac);
                mSleepingWorkInfoList.addAll(sleepingWorkInfos);
            }
            mSleepWorkAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空闹钟和助眠定时列表
     *
     */
    public void notifyAlarm() {
        if (mAlarmWorkAdapter != null) {
            mAlarmWorkInfoList.clear();
            mAlarmWorkAdapter.notifyDataSetChanged();
        }
        if (mSleepWorkAdapter != null) {
            mSleepingWorkInfoList.clear();
            mSleepWorkAdapter.notifyDataSetChanged();
        }
    }
}
