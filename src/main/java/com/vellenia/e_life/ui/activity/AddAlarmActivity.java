/*
 * Screen for adding or editing one alarm held in an AlarmWorkInfo. onCreate reads the mode
 * ("type", 0 for add, otherwise edit) and the alarm ("data") from the intent. initView fills the
 * hour and minute wheels, ring grid, name, ring-type tabs, sunrise toggle, duration label and
 * volume from the alarm, and the listeners write every user change back into that same object.
 * Ring taps and volume drags send preview commands through App.mSjtyBleDevice. Save sends the
 * whole alarm, stops the preview, inserts or updates the alarm through JWHVideoRepository, and
 * returns alarm id, mac and mode with result code 10061. The intent has to carry a non-null "data"
 * extra, because initView calls methods on it directly.
 */
package com.vellenia.e_life.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vellenia.e_life.App;
import com.vellenia.e_life.R;
import com.vellenia.e_life.database.JWHVideoRepository;
import com.vellenia.e_life.databinding.ActivityAddAlarmBinding;
import com.vellenia.e_life.entity.AlarmWorkInfo;
import com.vellenia.e_life.entity.BellInfo;
import com.vellenia.e_life.ui.adapter.BellAdapter;
import com.vellenia.e_life.utils.Base;
import com.vellenia.e_life.utils.ToastUtils;
import com.vellenia.e_life.widgets.DurationTCycleWheelView;
import com.vellenia.e_life.widgets.HourCycleWheelView;
import com.vellenia.e_life.widgets.MintesCycleWheelView;
import com.vellenia.e_life.widgets.Toolbar;
import com.vellenia.ui.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddAlarmActivity extends BaseActivity {
    private static final String TAG = "AddAlarmActivity";
    /**
     * 0 添加 1修改
     */
    private int mType;

    private ActivityAddAlarmBinding mAddAlarmBinding;
    private BellAdapter mBellAdapter;
    private final List<String> mDurationTime = new ArrayList<>();
    /**
     * Labels for duration codes 0 to 2, built in onCreate because they need string resources.
     * initView indexes this array with the alarm's duration, so that value has to lie in 0 to 2.
     */
    private String[] DURATION;
    // 正在操作seekbar改变音量
    private boolean isTouch;
    /**
     * The single object that every listener edits; on save it is sent to the device and stored as
     * a whole.
     */
    private AlarmWorkInfo mAlarmWorkInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAddAlarmBinding = ActivityAddAlarmBinding.inflate(getLayoutInflater());
        setContentView(mAddAlarmBinding.getRoot());
        // For example, code 2 maps to "60" followed by the minute string.
        DURATION = new String[]{"30" + getResources().getString(R.string.minute), "45" + getResources().getString(R.string.minute), "60" + getResources().getString(R.string.minute)};
        mDurationTime.addAll(Arrays.asList(DURATION));
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        mAlarmWorkInfo = (AlarmWorkInfo) intent.getSerializableExtra("data");
        if (mType == 0) {
            mAddAlarmBinding.toolbar.setTitle(getResources().getString(R.string.add_alarm));
        } else {
            mAddAlarmBinding.toolbar.setTitle(getResources().getString(R.string.update_alarm));
        }
        // The name text, radio check and volume progress set in initView happen before
        // initListener attaches their listeners. So they neither change the manager's current type
        // nor rewrite the alarm.
        initView();
        initListener();
    }

    /**
     * Fills every widget from mAlarmWorkInfo and builds the ring grid on Base.sBellInfoManager,
     * the manager that both the adapter and the click handler read and change.
     */
    private void initView() {
        // Keeps the outer scroll view from taking over drags that start on the wheels or the ring
        // grid.
        scrollView(mAddAlarmBinding.hourCycleWheel);
        scrollView(mAddAlarmBinding.minutesCycleWheel);
        scrollView(mAddAlarmBinding.rcvAlarmRingList);
        initHourCycleWheelData();
        initMinutesCycleWheelData();
        mBellAdapter = new BellAdapter(this, Base.sBellInfoManager);
        // Clears the manager's selection and fetches the ring at the tapped position. It copies
        // that ring's id, type and name into the alarm, re-marks the selection and starts a
        // preview.
        mBellAdapter.setOnClickListener(new BellAdapter.OnClickListener() {
            @Override
            public void onItemClick(BellInfo info, int position) {
                Base.sBellInfoManager.cancelSelect();
                BellInfo bellInfo = Base.sBellInfoManager.getBellInfo(position);
                Log.e(TAG, "===onItemClick: " + bellInfo.toString() + " position: " + position);
                mAlarmWorkInfo.setRing_id(bellInfo.getBell_id());
                mAlarmWorkInfo.setRing_type(bellInfo.getBell_type());
                mAlarmWorkInfo.setRing_name(bellInfo.getName());
                // Across getBellInfoList, each entry with the tapped bell id is marked selected
                // and every other entry is cleared.
                for (BellInfo bell_info : Base.sBellInfoManager.getBellInfoList()) {
                    if(bell_info.getBell_id()==bellInfo.getBell_id()){
                        if(!bell_info.isSelect()){
                            bell_info.setSelect(true);
                        }
                    }else {
                        bell_info.setSelect(false);
                    }
                }
                // The preview plays at the seekbar's current position, with power 1 to start
                // playback.
                int progress = mAddAlarmBinding.sbVolume.getProgress();
                sendListenToMusic(bellInfo.getBell_id(),progress,1);
                Log.e(TAG, "===onItemClick: " + bellInfo.toString());
                mBellAdapter.notifyDataSetChanged();
            }
        });
        mAddAlarmBinding.rcvAlarmRingList.setLayoutManager(new GridLayoutManager(this, 3));
        mAddAlarmBinding.rcvAlarmRingList.setAdapter(mBellAdapter);
        // An empty name is replaced by the default string, in the alarm and in the field alike, so
        // the save check does not reject an untouched name.
        if (TextUtils.isEmpty(mAlarmWorkInfo.getName())){
            mAlarmWorkInfo.setName(getResources().getString(R.string.alarm_default_name));
            mAddAlarmBinding.etAlarmName.setText(R.string.alarm_default_name);
        }else {
            mAddAlarmBinding.etAlarmName.setText(mAlarmWorkInfo.getName());
        }
        // Puts the cursor after the existing text.
        mAddAlarmBinding.etAlarmName.setSelection(mAddAlarmBinding.etAlarmName.length());
        // Type 3 selects machinery and 2 selects music. Any other value falls back to natural,
        // which onCheckedChanged maps to 1.
        if (mAlarmWorkInfo.getRing_type() == 3){
            mAddAlarmBinding.rgMusicType.check(R.id.rb_machinery);
        }else if (mAlarmWorkInfo.getRing_type() == 2){
            mAddAlarmBinding.rgMusicType.check(R.id.rb_music);
        }else {
            mAddAlarmBinding.rgMusicType.check(R.id.rb_natural);
        }
        Log.d(TAG, "===initView:AddAlarmActivity: "+mAlarmWorkInfo.toString());
        // Tells the manager which ring, by type and id, to show as chosen before the grid is
        // redrawn.
        Base.sBellInfoManager.setSelectBellInfo(mAlarmWorkInfo.getRing_type(),mAlarmWorkInfo.getRing_id());
        mAddAlarmBinding.ivSunsetPower.setSelected(mAlarmWorkInfo.getIsSunriseOpen() == 1);
        mAddAlarmBinding.tvTimer.setText(DURATION[mAlarmWorkInfo.getDuration()]);
        mAddAlarmBinding.sbVolume.setProgress(mAlarmWorkInfo.getSound_volume());
        mBellAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        // Stops the preview (power 0) with the alarm's ring and volume before leaving without
        // saving.
        mAddAlarmBinding.toolbar.setOnBackClickListener(new Toolbar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                sendListenToMusic(mAlarmWorkInfo.getRing_id(), mAlarmWorkInfo.getSound_volume(),0);
                finish();
            }
        });
        // Names are capped at 15 characters.
        mAddAlarmBinding.etAlarmName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        mAddAlarmBinding.etAlarmName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the text into the alarm on every keystroke. Cleared text stores "", and
                // the save handler then blocks saving.
                if (!TextUtils.isEmpty(s)){
                    mAlarmWorkInfo.setName(s.toString());
                }else {
                    mAlarmWorkInfo.setName("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAddAlarmBinding.rgMusicType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the tab to ring type codes 1 natural, 2 music and 3 machinery, then redraws
                // the grid once the manager's current type has changed.
                if (checkedId == R.id.rb_natural){
                    Log.e(TAG, "===onCheckedChanged:自然: "+checkedId );
                    Base.sBellInfoManager.setCurrentType(1);
                }else if (checkedId == R.id.rb_music){
                    Log.e(TAG, "===onCheckedChanged:音乐: "+checkedId );
                    Base.sBellInfoManager.setCurrentType(2);
                }else if (checkedId == R.id.rb_machinery){
                    Log.e(TAG, "===onCheckedChanged:机械: "+checkedId );
                    Base.sBellInfoManager.setCurrentType(3);
                }


                mBellAdapter.notifyDataSetChanged();
            }
        });
        // Flips the toggle's selected state and stores 1 for on and 0 for off.
        mAddAlarmBinding.ivSunsetPower.setOnClickListener(view -> {
            if (mAddAlarmBinding.ivSunsetPower.isSelected()) {
                mAddAlarmBinding.ivSunsetPower.setSelected(false);
               mAlarmWorkInfo.setIsSunriseOpen(0);
            } else {
                mAddAlarmBinding.ivSunsetPower.setSelected(true);
                mAlarmWorkInfo.setIsSunriseOpen(1);
            }
        });
        // A new duration dialog is built on every tap, so its wheel always starts from the alarm's
        // stored duration.
        mAddAlarmBinding.llDuration.setOnClickListener(view -> {
            Dialog dialog = DialogUtil.showWithButtom(this, R.layout.dialog_duration);
            View dialogView = dialog.getWindow().getDecorView();
            initDuration(dialogView,dialog);
            dialog.show();
        });
        // isTouch limits writes to the alarm to changes made while the user drags. The volume
        // command is sent once, when the drag ends, and not on every step.
        mAddAlarmBinding.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(isTouch){
                    mAlarmWorkInfo.setSound_volume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(isTouch){
                    isTouch = false;
                    int progress = seekBar.getProgress();
                    mAlarmWorkInfo.setSound_volume(progress);
                    // 发送一个音量数据
                    sendListenToTheVolume(progress);
                }
            }
        });
        // Order: check the name, send the alarm, pause, stop the preview, then store locally.
        // Saving goes on even when no device is connected, because the send helpers do nothing in
        // that case.
        mAddAlarmBinding.tvSave.setOnClickListener(view -> {
            if (TextUtils.isEmpty(mAddAlarmBinding.etAlarmName.getText())) {
                ToastUtils.getInstance(App.getInstance()).showToast(getResources().getString(R.string.tips_alarm_name_not_null));
                return;
            }
            sendAlarm(mAlarmWorkInfo);
            try {
                // Pauses the UI thread for 500 ms between the alarm command and the preview-stop
                // command.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sendListenToMusic(mAlarmWorkInfo.getRing_id(), mAlarmWorkInfo.getSound_volume(),0);
            // A new alarm is switched on only here, after sendAlarm, so the command already sent
            // carries the flag the object had on entry.
            if (mType == 0) {
                mAlarmWorkInfo.setIsAlarmOpen(1);
                JWHVideoRepository.getInstance(App.getInstance()).insert(mAlarmWorkInfo);
            } else {
                JWHVideoRepository.getInstance(App.getInstance()).update(mAlarmWorkInfo);
            }
            // Hands back the alarm id, device mac and add/edit mode with result code 10061.
            Intent intent = new Intent();
            intent.putExtra("alarm_id",mAlarmWorkInfo.getAlarm_id());
            intent.putExtra("mac",mAlarmWorkInfo.getDevice_mac());
            intent.putExtra("type",mType);
            setResult(10061,intent);
            finish();
        });
    }

    /**
     * Binds the dialog's buttons. OK stores the wheel's selected position as the duration code and
     * shows its label plus the minute string, e.g. position 1 shows "45" and stores 1. Cancel just
     * closes the dialog.
     */
    private void initDuration(View view,Dialog dialog){
        DurationTCycleWheelView durationCycleWheel = view.findViewById(R.id.durationCycleWheel);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView ok = view.findViewById(R.id.tv_ok);
        ok.setOnClickListener(v -> {
            Log.e(TAG, "===onItemClick: "+mAlarmWorkInfo.getDuration()+" : "+durationCycleWheel.getSelection());
            mAlarmWorkInfo.setDuration(durationCycleWheel.getSelection());
            mAddAlarmBinding.tvTimer.setText(durationCycleWheel.getSelectLabel() + getResources().getString(R.string.minute));
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        initDurationCycleWheelData(durationCycleWheel);
    }

    /**
     * 发送闹钟
     */
    private void sendAlarm(AlarmWorkInfo alarmWorkInfo){
        // Without a connected device nothing is sent; this helper and the two below share that
        // guard.
        if (App.mSjtyBleDevice != null){
            App.mSjtyBleDevice.setAlarm(alarmWorkInfo.getAlarm_id(),alarmWorkInfo.getIsAlarmOpen(),alarmWorkInfo.getHour(),alarmWorkInfo.getMinute(),alarmWorkInfo.getRing_id(),
                    alarmWorkInfo.getIsSunriseOpen(),alarmWorkInfo.getDuration(),alarmWorkInfo.getSound_volume(),null);
        }
    }

    /**
     * 发送音量数据
     */
    private void sendListenToTheVolume(int volume){
        if (App.mSjtyBleDevice != null){
            App.mSjtyBleDevice.setListenToTheVolume(volume,null);
        }
    }
    /**
     * 发送试听音乐数据
     * @param music_id 音乐Id
     * @param volume 音量
     * @param power 1开 0 关
     */
    private void sendListenToMusic(int music_id,int volume,int power){
        Log.e(TAG, "===send:music_id: "+music_id+" volume: "+volume+" power: "+power);
        if (App.mSjtyBleDevice != null){
            App.mSjtyBleDevice.setListenToMusic(music_id,volume,power,null);
        }
    }

    /**
     * Labels "00" to "23", so a wheel position equals the hour and is stored directly as the hour.
     */
    private void initHourCycleWheelData() {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                labels.add("0" + i);
            } else {
                labels.add(i + "");
            }
        }
        mAddAlarmBinding.hourCycleWheel.setLabels(labels);
        mAddAlarmBinding.hourCycleWheel.setLabelSelectColor(Color.parseColor("#FFFFFF"));
        mAddAlarmBinding.hourCycleWheel.setCycleEnable(true);
        mAddAlarmBinding.hourCycleWheel.setSelection(mAlarmWorkInfo.getHour());
        try {
            mAddAlarmBinding.hourCycleWheel.setWheelSize(3);
        } catch (HourCycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        mAddAlarmBinding.hourCycleWheel.setAlphaGradual(0.6f);
        mAddAlarmBinding.hourCycleWheel.setDivider(Color.parseColor("#FFFFFF"), 0.5f, 0);
        mAddAlarmBinding.hourCycleWheel.setLabelColor(Color.parseColor("#7E859B"));
        mAddAlarmBinding.hourCycleWheel.setSolid(Color.WHITE, Color.WHITE);

        mAddAlarmBinding.hourCycleWheel.setOnWheelItemSelectedListener(new HourCycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                Log.e(TAG, "===onItemSelected: " + position);
                mAlarmWorkInfo.setHour(position);
            }
        });
    }

    /**
     * Labels "00" to "59"; as with hours, the selected position is stored directly as the minute.
     */
    private void initMinutesCycleWheelData() {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                labels.add("0" + i);
            } else {
                labels.add(i + "");
            }
        }
        mAddAlarmBinding.minutesCycleWheel.setLabels(labels);
        mAddAlarmBinding.minutesCycleWheel.setLabelSelectColor(Color.parseColor("#FFFFFF"));
        mAddAlarmBinding.minutesCycleWheel.setCycleEnable(true);
        mAddAlarmBinding.minutesCycleWheel.setSelection(mAlarmWorkInfo.getMinute());
        try {
            mAddAlarmBinding.minutesCycleWheel.setWheelSize(3);
        } catch (MintesCycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        mAddAlarmBinding.minutesCycleWheel.setAlphaGradual(0.6f);
        mAddAlarmBinding.minutesCycleWheel.setDivider(Color.parseColor("#FFFFFF"), 0.5f, 15);
        mAddAlarmBinding.minutesCycleWheel.setSolid(Color.WHITE, Color.WHITE);
        mAddAlarmBinding.minutesCycleWheel.setLabelColor(Color.parseColor("#7E859B"));

        mAddAlarmBinding.minutesCycleWheel.setOnWheelItemSelectedListener(new MintesCycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                Log.e(TAG, "===onItemSelected: " + position);
                mAlarmWorkInfo.setMinute(position);
            }
        });
    }

    /**
     * Labels come from i * 15 + 30, giving 30, 45 and 60 for i = 0, 1 and 2. So a wheel position
     * matches the duration code and the DURATION array.
     */
    private void initDurationCycleWheelData(DurationTCycleWheelView wheelView) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            labels.add(i * 15 + 30 + "");
        }
        wheelView.setLabels(labels);
        wheelView.setLabelSelectColor(Color.parseColor("#FF000000"));
        wheelView.setCycleEnable(true);
        Log.e(TAG, "===initDurationCycleWheelData: "+ mAlarmWorkInfo.getDuration());
        try {
            wheelView.setWheelSize(3);
        } catch (DurationTCycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        wheelView.setSelection(mAlarmWorkInfo.getDuration());
        wheelView.setAlphaGradual(0.6f);
        wheelView.setDivider(Color.parseColor("#FFFFFF"), 0.5f, 0);
        wheelView.setLabelColor(Color.parseColor("#7E859B"));
        wheelView.setSolid(Color.WHITE, Color.WHITE);
        // Only logs; the chosen value is read from getSelection when OK is pressed.
        wheelView.setOnWheelItemSelectedListener(new DurationTCycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                Log.e(TAG, "===onItemSelected: " + position);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also stops the preview and finishes, and the event is still passed
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendListenToMusic(mAlarmWorkInfo.getRing_id(), mAlarmWorkInfo.getSound_volume(),0);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 解决ScrollView内RecycleView滑动冲突
     *
     * @param view
     */
    private void scrollView(View view) {
        // While a finger is down or moving on the view, the outer scroll view is told not to
        // intercept. ACTION_UP releases that hold, and returning false still lets the view handle
        // the touch itself.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mAddAlarmBinding.svView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mAddAlarmBinding.svView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }
}
