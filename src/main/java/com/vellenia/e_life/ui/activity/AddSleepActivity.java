/*
 * Lets the user create or edit one sleep entry and push it to the connected device over BLE.
 * onCreate reads the mode ("type" extra, 0 meaning add) and the SleepingWorkInfo passed as "data".
 * initView then fills the hour and minute wheels, the four duration choices, the music grid and
 * the volume bar from that object. Every widget listener writes its change straight back into the
 * same object, and the music list state is shared through Base.sSleepingMusicManager. Tapping a
 * track or releasing the volume bar sends a preview command to the device. Save sends the whole
 * entry, turns the preview off, stores the entry through the repository and returns a result
 * before finishing.
 */
package com.vellenia.e_life.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vellenia.e_life.App;
import com.vellenia.e_life.R;
import com.vellenia.e_life.database.JWHVideoRepository;
import com.vellenia.e_life.databinding.ActivityAddSleepBinding;
import com.vellenia.e_life.entity.SleepingMusic;
import com.vellenia.e_life.entity.SleepingTime;
import com.vellenia.e_life.entity.SleepingWorkInfo;
import com.vellenia.e_life.ui.adapter.SleepingMusicAdapter;
import com.vellenia.e_life.ui.adapter.SleepingTimeAdapter;
import com.vellenia.e_life.utils.Base;
import com.vellenia.e_life.widgets.HourCycleWheelView;
import com.vellenia.e_life.widgets.MintesCycleWheelView;
import com.vellenia.e_life.widgets.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class AddSleepActivity extends BaseActivity {
    private static final String TAG = "AddSleepActivity";
    private ActivityAddSleepBinding mSleepBinding;
    /**
     * Labels for the four duration choices; a label's index is the value stored by
     * SleepingWorkInfo.setTime, so index 3 is the unrestricted option.
     */
    private String[] SLEEPING_TIME;
    /**
     * 0 when adding, any other value when editing; it picks the toolbar title and insert versus
     * update on save, and it is echoed back in the result intent.
     */
    private int mType;
    /**
     * Edited in place by every listener and dereferenced at once in initView, so the launching
     * intent must carry a non-null "data" extra.
     */
    private SleepingWorkInfo mSleepingWorkInfo;
    private SleepingTimeAdapter mTimeAdapter;
    private List<SleepingTime> mTimeInfoList = new ArrayList<>();
    private SleepingMusicAdapter mMusicAdapter;
    /**
     * True only between the start and end of a user drag on the volume bar, so the programmatic
     * setProgress in initView is not treated as a user change.
     */
    private boolean isTouch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSleepBinding = ActivityAddSleepBinding.inflate(getLayoutInflater());
        setContentView(mSleepBinding.getRoot());

        // Built at runtime because the unit text comes from string resources; index 0, for
        // example, becomes 30 followed by the minute string.
        SLEEPING_TIME = new String[]{
                30 + getResources().getString(R.string.minute),
                45 + getResources().getString(R.string.minute),
                60 + getResources().getString(R.string.minute),
                getResources().getString(R.string.unrestricted)};
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        mSleepingWorkInfo = (SleepingWorkInfo) intent.getSerializableExtra("data");

        if (mType == 0) {
            mSleepBinding.toolbar.setTitle(getResources().getString(R.string.add_sleeping));
        } else {
            mSleepBinding.toolbar.setTitle(getResources().getString(R.string.update_sleeping));
        }
        // initView runs first, so its rgMusicType.check happens before the change listener exists
        // and the initial selection does not call setCurrentType.
        initView();
        initListener();
    }

    private void initView() {

        Log.d(TAG, "===initView: " + mSleepingWorkInfo.toString());
        // Each of these four views asks the outer scroll view not to intercept touches while a
        // finger is down, so wheels and lists can be dragged inside it.
        scrollView(mSleepBinding.hourCycleWheel);
        scrollView(mSleepBinding.minutesCycleWheel);
        scrollView(mSleepBinding.rcvSleepingMusic);
        scrollView(mSleepBinding.rcvSleepingTime);
        initHourCycleWheelData();
        initMinutesCycleWheelData();
        //初始化时间
        for (int i = 0; i < 4; i++) {
            // Only the entry whose index equals the stored time is marked 1; a stored time of 2,
            // for example, selects the 60-minute label.
            mTimeInfoList.add(new SleepingTime(i,
                    SLEEPING_TIME[i],
                    mSleepingWorkInfo.getTime() == i ? 1 : 0));
        }
        mTimeAdapter = new SleepingTimeAdapter(this, mTimeInfoList);
        mSleepBinding.rcvSleepingTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "===onItemClick:rcvSleepingMusic: " + mTimeInfoList.get(position).toString());
                SleepingTime time = mTimeInfoList.get(position);
                // The tapped entry is selected and every other entry is cleared; ids equal list
                // indexes from the loop above, so position also serves as the stored time value.
                for (SleepingTime info : mTimeInfoList) {
                    if (time.getId() == info.getId()) {
                        if (time.getIsSelect() != 1) {
                            time.setIsSelect(1);
                        }
                    } else {
                        info.setIsSelect(0);
                    }
                }
                mSleepingWorkInfo.setTime(position);
                mTimeAdapter.setCurrentPosition(position);
                mTimeAdapter.notifyDataSetChanged();
            }
        });
        mSleepBinding.rcvSleepingTime.setAdapter(mTimeAdapter);
        //初始化音乐适配器
        mMusicAdapter = new SleepingMusicAdapter(this, Base.sSleepingMusicManager);
        mMusicAdapter.setOnClickListener(new SleepingMusicAdapter.OnClickListener() {
            @Override
            public void onItemClick(SleepingMusic music, int position) {
                Base.sSleepingMusicManager.cancelSelect();
                SleepingMusic info = Base.sSleepingMusicManager.getSleepingMusic(position);
                // Selection is matched by music_id, so entries sharing the tapped id end up
                // selected and all others are cleared.
                for (SleepingMusic sleepingMusic : Base.sSleepingMusicManager.getSleepingMusicList()) {
                    if (info.getMusic_id() == sleepingMusic.getMusic_id()) {
                        if (!sleepingMusic.getIsSelect()) {
                            sleepingMusic.setIsSelect(true);
                        }
                    } else {
                        sleepingMusic.setIsSelect(false);
                    }
                }
                // Copies id, type and name into the entry so that a later save records the
                // previewed track.
                mSleepingWorkInfo.setMusic_id(info.getMusic_id());
                mSleepingWorkInfo.setMusic_type(info.getMusic_type());
                mSleepingWorkInfo.setMusic_name(info.getMusic_name());
                mMusicAdapter.setCurrentPosition(position);
                int volume = mSleepBinding.sbVolume.getProgress();
                // Previews the track on the device at the bar's current volume with power 1; back
                // and save later send power 0 for the stored track.
                sendListenToMusic(info.getMusic_id(), volume, 1);
                Log.e(TAG, "===onItemClick: " + info.toString());
                mMusicAdapter.notifyDataSetChanged();
            }
        });
        // Three columns; vertical scrolling is turned off so the grid leaves scrolling to the
        // outer scroll view.
        mSleepBinding.rcvSleepingMusic.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        });
        mSleepBinding.rcvSleepingMusic.setAdapter(mMusicAdapter);
        //初始化选中音乐类型
        if (mSleepingWorkInfo.getMusic_type() == 1) {
            mSleepBinding.rgMusicType.check(R.id.rb_natural);
        } else if (mSleepingWorkInfo.getMusic_type() == 2) {
            mSleepBinding.rgMusicType.check(R.id.rb_music);
        } else if (mSleepingWorkInfo.getMusic_type() == 3) {
            mSleepBinding.rgMusicType.check(R.id.rb_machinery);
        }

        //初始化音乐单选播放状态
        Base.sSleepingMusicManager.setSelectSleepingMusic(mSleepingWorkInfo.getMusic_type(), mSleepingWorkInfo.getMusic_id());

        Log.e(TAG, "===initView:AddSleepActivity: " + mSleepingWorkInfo.toString());
        mMusicAdapter.notifyDataSetChanged();

        //听音量调节
        mSleepBinding.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isTouch) {
                    mSleepingWorkInfo.setSleeping_volume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only a drag the user started updates the entry, and the volume preview goes to
                // the device once, on release, rather than on every progress step.
                if (isTouch) {
                    isTouch = false;
                    int progress = seekBar.getProgress();
                    mSleepingWorkInfo.setSleeping_volume(progress);
                    sendListenToTheVolume(progress);
                }
            }
        });
        // The listener is already attached, but isTouch is false here, so the stored volume is not
        // rewritten and nothing is sent.
        mSleepBinding.sbVolume.setProgress(mSleepingWorkInfo.getSleeping_volume());
        //日落功能
        mSleepBinding.ivSunsetPower.setSelected(mSleepingWorkInfo.getIs_sunset() == 1);
    }

    private void initListener() {
        mSleepBinding.toolbar.setOnBackClickListener(new Toolbar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                //还原音乐
                sendListenToMusic(mSleepingWorkInfo.getMusic_id(), mSleepingWorkInfo.getSleeping_volume(), 0);
                finish();
            }
        });
        mSleepBinding.rgMusicType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Switches which category the shared music manager exposes and redraws the grid;
                // the entry's stored music stays unchanged until a track is tapped.
                if (checkedId == R.id.rb_natural) {
                    //"自然"
                    Base.sSleepingMusicManager.setCurrentType(1);
                    Log.e(TAG, "===onCheckedChanged: 自然" + checkedId);
                } else if (checkedId == R.id.rb_music) {
                    //"音乐"
                    Base.sSleepingMusicManager.setCurrentType(2);
                    Log.e(TAG, "===onCheckedChanged: 音乐" + checkedId);
                } else if (checkedId == R.id.rb_machinery) {
                    //"机械"
                    Base.sSleepingMusicManager.setCurrentType(3);
                    Log.e(TAG, "===onCheckedChanged: 机械" + checkedId);
                }
                mMusicAdapter.notifyDataSetChanged();
            }
        });

        // Toggles the view's selected state and mirrors it into is_sunset as 1 or 0.
        mSleepBinding.ivSunsetPower.setOnClickListener(view -> {
            if (mSleepBinding.ivSunsetPower.isSelected()) {
                mSleepBinding.ivSunsetPower.setSelected(false);
                mSleepingWorkInfo.setIs_sunset(0);
            } else {
                mSleepBinding.ivSunsetPower.setSelected(true);
                mSleepingWorkInfo.setIs_sunset(1);
            }
        });
        // Order on save: full entry to the device, a 500 ms pause on this thread, preview off,
        // local store, then the result and finish.
        mSleepBinding.tvSave.setOnClickListener(view -> {
            Log.e(TAG, "===initListener: " + mSleepingWorkInfo.toString());
            sendSleeping(mSleepingWorkInfo);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sendListenToMusic(mSleepingWorkInfo.getMusic_id(), mSleepingWorkInfo.getSleeping_volume(), 0);
            if (mType == 0) {
                // mType 0 inserts a new row; any other value updates the existing entry.
                JWHVideoRepository.getInstance(App.getInstance()).insert(mSleepingWorkInfo);
            } else {
                JWHVideoRepository.getInstance(App.getInstance()).update(mSleepingWorkInfo);
            }
            Intent intent = new Intent();
            intent.putExtra("type", mType);
            intent.putExtra("mac", mSleepingWorkInfo.getDevice_mac());
            intent.putExtra("sleeping_id", mSleepingWorkInfo.getSleeping_id());
            // Result code 10060 carries the mode, the device mac and sleeping_id of the saved
            // entry.
            setResult(10060, intent);
            finish();
        });
    }

    /**
     * 设置听音量
     */
    private void sendListenToTheVolume(int volume) {
        // Every send method does nothing when App holds no device object, so a save still stores
        // the entry locally.
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setListenToTheVolume(volume, null);
        }
    }

    /**
     * 设置设备音量
     */
    private void sendDeviceVolume(int volume) {
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setDeviceVolume(volume, null);
        }
    }

    /**
     * 设置睡眠
     */
    private void sendSleeping(SleepingWorkInfo sleepingWorkInfo) {
        if (App.mSjtyBleDevice != null) {
            // Arguments in order: id, open flag, time index, music id, sunset flag, hour, minute
            // and volume, with a null callback.
            App.mSjtyBleDevice.setSleeping(sleepingWorkInfo.getSleeping_id(), sleepingWorkInfo.getIsOpen(), sleepingWorkInfo.getTime(), sleepingWorkInfo.getMusic_id(), sleepingWorkInfo.getIs_sunset(), sleepingWorkInfo.getHour(), sleepingWorkInfo.getMinute(), sleepingWorkInfo.getSleeping_volume(), null);
        }
    }


    /**
     * 试音乐
     */
    private void sendListenToMusic(int music_id, int volume, int power) {
        // power is 1 to start a preview and 0 to stop it, as the callers in this class pass.
        Log.e(TAG, "===send:music_id: " + music_id + " volume: " + volume + " power: " + power);
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setListenToMusic(music_id, volume, power, null);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * 启动AddSleepActivity
     *
     * @param context 来源
     * @param type    0：添加  其他：修改
     * @param info    要添加或修改的睡眠数据
     */
    public static void actionStart(Context context, int type, SleepingWorkInfo info) {
        // The entry travels as a Serializable extra and is cast back in onCreate.
        Intent intent = new Intent(context, AddSleepActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    /**
     * 初始化小时滚轮数据
     */
    private void initHourCycleWheelData() {
        List<String> labels = new ArrayList<>();
        // Zero-pads to two digits, so 7 gives "07"; label index equals the hour, so the wheel
        // position can be stored directly.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                labels.add("0" + i);
            } else {
                labels.add(i + "");
            }
        }
        mSleepBinding.hourCycleWheel.setLabels(labels);
        mSleepBinding.hourCycleWheel.setLabelSelectColor(Color.parseColor("#FFFFFF"));
        mSleepBinding.hourCycleWheel.setCycleEnable(true);
        // The stored hour is used as the list index for the initial selection.
        mSleepBinding.hourCycleWheel.setSelection(mSleepingWorkInfo.getHour());

        try {
            // setWheelSize can throw the view's checked exception; it is logged and the remaining
            // styling still applies.
            mSleepBinding.hourCycleWheel.setWheelSize(3);
        } catch (HourCycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        mSleepBinding.hourCycleWheel.setAlphaGradual(0.6f);
        mSleepBinding.hourCycleWheel.setDivider(Color.parseColor("#FFFFFF"), 0.5f, 0);
        mSleepBinding.hourCycleWheel.setLabelColor(Color.parseColor("#7E859B"));
        mSleepBinding.hourCycleWheel.setSolid(Color.WHITE, Color.WHITE);
        mSleepBinding.hourCycleWheel.setOnWheelItemSelectedListener(new HourCycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                Log.e(TAG, "===onItemSelected: " + position);
                // Position is the hour itself because labels run 00 to 23 in order.
                mSleepingWorkInfo.setHour(position);
            }
        });
    }

    /**
     * 初始化分钟滚轮数据
     *
     */
    private void initMinutesCycleWheelData() {
        List<String> labels = new ArrayList<>();
        // Same padding as the hour wheel over 0 to 59, so 5 gives "05" at index 5.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                labels.add("0" + i);
            } else {
                labels.add(i + "");
            }
        }
        mSleepBinding.minutesCycleWheel.setLabels(labels);
        mSleepBinding.minutesCycleWheel.setLabelSelectColor(Color.parseColor("#FFFFFF"));
        mSleepBinding.minutesCycleWheel.setCycleEnable(true);
        mSleepBinding.minutesCycleWheel.setSelection(mSleepingWorkInfo.getMinute());
        try {
            mSleepBinding.minutesCycleWheel.setWheelSize(3);
        } catch (MintesCycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        mSleepBinding.minutesCycleWheel.setAlphaGradual(0.6f);
        mSleepBinding.minutesCycleWheel.setDivider(Color.parseColor("#FFFFFF"), 0.5f, 15);
        mSleepBinding.minutesCycleWheel.setSolid(Color.WHITE, Color.WHITE);
        mSleepBinding.minutesCycleWheel.setLabelColor(Color.parseColor("#7E859B"));
        mSleepBinding.minutesCycleWheel.setOnWheelItemSelectedListener(new MintesCycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                Log.e(TAG, "===onItemSelected: " + position);
                // Position is the minute itself because labels run 00 to 59 in order.
                mSleepingWorkInfo.setMinute(position);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops the preview of the stored track before closing, the same as the
        // toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果是返回键
            sendListenToMusic(mSleepingWorkInfo.getMusic_id(), mSleepingWorkInfo.getSleeping_volume(), 0);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns false so the touched view still handles the event itself; only ACTION_UP hands
     * interception back to the outer scroll view.
     */
    private void scrollView(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mSleepBinding.svView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mSleepBinding.svView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

}
