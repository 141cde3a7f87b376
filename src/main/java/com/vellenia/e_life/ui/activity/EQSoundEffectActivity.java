/*
 * Screen that shows the sound-effect mode of a connected BLE device and lets the user change it.
 * The six-mode grid and its adapter are built only in the grid's first pre-draw pass, which then
 * sends the first status query; later queries come from onStart. Mode taps, the power button and
 * the three band sliders each send a command through App.mSjtyBleDevice and do nothing when it is
 * null. The device's BBE8 status frame, delivered to onNotifyData after the registration in
 * onCreate, overwrites mode selection, slider positions, power state and custom-panel visibility
 * until onDestroy unregisters.
 */
package com.vellenia.e_life.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import com.vellenia.blelibrary.utils.StringHexUtils;
import com.vellenia.e_life.App;
import com.vellenia.e_life.R;
import com.vellenia.e_life.ble.callback.OnReceivedData;
import com.vellenia.e_life.ble.callback.OnReceivedDataHolder;
import com.vellenia.e_life.databinding.ActivityEQSoundEffectBinding;
import com.vellenia.e_life.entity.EqMode;
import com.vellenia.e_life.ui.adapter.EqModeAdapter;
import com.vellenia.e_life.utils.DisplayUtils;
import com.vellenia.e_life.widgets.CustomSeekBar;
import com.vellenia.e_life.widgets.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类名称：EQSoundEffectActivity
 * 类描述：EQ音效
 */
public class EQSoundEffectActivity extends BaseActivity implements OnReceivedData {

    private static final String TAG = "EQSoundEffectActivity";
    private ActivityEQSoundEffectBinding mEQSoundEffectBinding;
    /**
     * Filled in onCreate from string resources; its order defines the mode numbers 0 to 5 sent to
     * and received from the device, and the last entry, custom at index 5, is the one that shows
     * the band sliders.
     */
    private String[] EQ_MODE_NAME;
    /**
     * Empty until the pre-draw pass fills it; list position, EqMode mode value and device mode
     * number are the same number, which both the click handler and onNotifyData rely on.
     */
    private final List<EqMode> mModeList = new ArrayList<>();
    private EqModeAdapter mEqModeAdapter;
    /**
     * Reused by getEQ on each call, so the returned array is overwritten by the next call.
     */
    private final int[] eq = new int[3];
    private boolean isTouch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEQSoundEffectBinding = ActivityEQSoundEffectBinding.inflate(getLayoutInflater());
        setContentView(mEQSoundEffectBinding.getRoot());

        EQ_MODE_NAME = new String[]{
                getResources().getString(R.string.rock),
                getResources().getString(R.string.popular),
                getResources().getString(R.string.classic),
                getResources().getString(R.string.country_music),
                getResources().getString(R.string.jazz),
                getResources().getString(R.string.custom),
        };

        // Registered before the views are built, so a frame arriving before the pre-draw pass
        // reaches onNotifyData while mEqModeAdapter is still null.
        OnReceivedDataHolder.getInstance().register(this);

        initView();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Queried on every onStart after the first, so returning to the screen resyncs with the
        // device. The first query waits for the grid's first pre-draw pass, which builds the modes
        // the reply selects. The reply arrives in onNotifyData as a BBE8 frame.
        if (mEqModeAdapter != null) sendQueryEQ();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnReceivedDataHolder.getInstance().unregister(this);
    }

    private void initView() {
        // The grid starts disabled until a status reply with power 1 or a tap on the power button
        // enables it.
        mEQSoundEffectBinding.gvEqMode.setEnabled(false);
        mEQSoundEffectBinding.gvEqMode.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the list is built once; otherwise every redraw would add six
                // more modes.
                mEQSoundEffectBinding.gvEqMode.getViewTreeObserver().removeOnPreDrawListener(this);
                //初始化控制按钮区域的数据源
                for (int i = 0; i < 6; i++) {
                    // Mode 0 starts selected until the status reply selects the device's actual
                    // mode.
                    mModeList.add(new EqMode(i, EQ_MODE_NAME[i], i == 0));
                }

                mEqModeAdapter = new EqModeAdapter(EQSoundEffectActivity.this, mModeList);

                //设置控制模式RecycleView之间之间的空白距离
                int dp = DisplayUtils.dp2px(3.0F);
                // The spacing is five times the pixel value of 3dp; if dp2px(3.0F) returns 9, the
                // spacing is 45px.
                mEQSoundEffectBinding.gvEqMode.setVerticalSpacing(5 * dp);

                mEQSoundEffectBinding.gvEqMode.setAdapter(mEqModeAdapter);
                mEQSoundEffectBinding.gvEqMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        EqMode mode = mModeList.get(position);
                        // Tapping the already selected mode does nothing. Otherwise the loop flips
                        // the tapped mode from false to true and clears every other one, so
                        // exactly one mode stays selected.
                        if (!mode.isSelect()) {
                            for (EqMode mode1 : mModeList) {
                                if (mode.getMode() == mode1.getMode()) {
                                    mode1.setSelect(!mode1.isSelect());
                                } else {
                                    mode1.setSelect(false);
                                }
                            }
                            // This command always carries power 1, with the tapped position as the
                            // mode number.
                            sendEQ(1, position);
                            mEqModeAdapter.setCurrentPosition(position);
                            mEqModeAdapter.notifyDataSetChanged();

                            // The tapped mode was just selected, so this shows the band sliders
                            // when the last mode, custom, is tapped and hides them for any other.
                            if (position == mModeList.size() - 1) {
                                if (mode.isSelect()) {
                                    mEQSoundEffectBinding.llCustomEq.setVisibility(View.VISIBLE);
                                } else {
                                    mEQSoundEffectBinding.llCustomEq.setVisibility(View.GONE);
                                }
                            } else {
                                mEQSoundEffectBinding.llCustomEq.setVisibility(View.GONE);
                            }
                        }

                    }
                });
                // The first status query is sent only here, once the list and adapter exist for
                // the reply to update.
                sendQueryEQ();
                return true;
            }
        });
    }

    private void initListener() {
        mEQSoundEffectBinding.toolbar.setOnBackClickListener(new Toolbar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // The button's selected state stands for power: each tap flips it, sends the new power
        // value with the adapter's current mode, and enables or disables the grid and the three
        // sliders together.
        mEQSoundEffectBinding.ivEqPower.setOnClickListener(view -> {
            if (App.mSjtyBleDevice == null) return;
            if (mEQSoundEffectBinding.ivEqPower.isSelected()) {
                mEQSoundEffectBinding.ivEqPower.setSelected(false);
                sendEQ(0, mEqModeAdapter.getCurrentPosition());

                mEQSoundEffectBinding.gvEqMode.setEnabled(false);
                mEQSoundEffectBinding.vsbSeekbar31.setEnable(false);
                mEQSoundEffectBinding.vsbSeekbar62.setEnable(false);
                mEQSoundEffectBinding.vsbSeekbar125.setEnable(false);

            } else {
                mEQSoundEffectBinding.ivEqPower.setSelected(true);
                sendEQ(1, mEqModeAdapter.getCurrentPosition());

                mEQSoundEffectBinding.gvEqMode.setEnabled(true);
                mEQSoundEffectBinding.vsbSeekbar31.setEnable(true);
                mEQSoundEffectBinding.vsbSeekbar62.setEnable(true);
                mEQSoundEffectBinding.vsbSeekbar125.setEnable(true);
            }
        });

        mEQSoundEffectBinding.vsbSeekbar31.setOnProgressChangeListener(new CustomSeekBar.OnProgressChangeListener() {
            @Override
            public void onStart(int progress) {
                Log.e(TAG, "===onStart: " + progress);
            }

            @Override
            public void onChange(int progress) {
            }

            @Override
            public void onStop(int progress) {
                // Only the release sends, and it sends all three band values together, so moving
                // one band resends the other two as well.
                sendCustomEQ();
            }
        });

        mEQSoundEffectBinding.vsbSeekbar62.setOnProgressChangeListener(new CustomSeekBar.OnProgressChangeListener() {
            @Override
            public void onStart(int progress) {

            }

            @Override
            public void onChange(int progress) {

            }

            @Override
            public void onStop(int progress) {
                sendCustomEQ();
            }
        });

        mEQSoundEffectBinding.vsbSeekbar125.setOnProgressChangeListener(new CustomSeekBar.OnProgressChangeListener() {
            @Override
            public void onStart(int progress) {

            }

            @Override
            public void onChange(int progress) {

            }

            @Override
            public void onStop(int progress) {
                sendCustomEQ();
            }
        });
    }

    /**
     * 开启/关闭EQ
     *
     * @param power 是否开启
     * @param mode  音效模式
     */
    private void sendEQ(int power, int mode) {
        // Power is 1 or 0 and mode is a grid position from 0 to 5.
        Log.e(TAG, "===sendEQ:power: " + power + " mode: " + mode);
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setEQ(power, mode, null);
        }
    }

    /**
     * 自定义EQ
     */
    private void sendCustomEQ() {
        // Reads the three slider positions in the order 31, 62, 125 and sends them as one
        // custom-EQ command.
        int[] ints = getEQ();
        Log.e(TAG, "===sendCustomEQ: " + Arrays.toString(ints));
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setCustomEQ(ints[0], ints[1], ints[2], null);
        }
    }

    /**
     * 查询eq状态
     */
    private void sendQueryEQ() {
        Log.e(TAG, "===sendQueryEQ: 查询EQ");
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.queryEQ(null);
        }
    }

    /**
     * 获取自定义EQ的值
     *
     * @return int[] 自定义EQ的值
     */
    private int[] getEQ() {
        eq[0] = mEQSoundEffectBinding.vsbSeekbar31.getProgress();
        eq[1] = mEQSoundEffectBinding.vsbSeekbar62.getProgress();
        eq[2] = mEQSoundEffectBinding.vsbSeekbar125.getProgress();
        Log.e(TAG, "===getEQ: " + Arrays.toString(eq));
        return eq;
    }

    @Override
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {

    }

    @Override
    public void noDiscoverServer(BluetoothGatt gatt) {

    }

    @Override
    public void onNotifyData(BluetoothGatt gatt, String data) {
        // Only frames starting with BBE8 are handled. After the prefix come two-character fields
        // passed to sixteenStr2Ten: power at characters 4 and 5, mode at 6 and 7, then the 31, 62
        // and 125 band values at 8–9, 10–11 and 12–13, so the frame needs at least 14 characters.
        // For BBE80105060708 this gives power 1, mode 5 (custom) and bands 6, 7 and 8.
        if (data.startsWith("BBE8")) {
            int power = StringHexUtils.sixteenStr2Ten(data.substring(4, 6));
            int mode = StringHexUtils.sixteenStr2Ten(data.substring(6, 8));
            int frequency_31 = StringHexUtils.sixteenStr2Ten(data.substring(8, 10));
            int frequency_62 = StringHexUtils.sixteenStr2Ten(data.substring(10, 12));
            int frequency_125 = StringHexUtils.sixteenStr2Ten(data.substring(12, 14));

            for (EqMode eqMode : mModeList) {
                Log.e(TAG, "===onNotifyData: " + eqMode.toString());
                // Selects only the mode that matches the reply; a mode outside 0 to 5 leaves none
                // selected.
                eqMode.setSelect(eqMode.getMode() == mode);
            }
            // Keeps the adapter's current position equal to the device mode, which the power
            // button later sends back with its power value.
            mEqModeAdapter.setCurrentPosition(mode);
            mEqModeAdapter.notifyDataSetChanged();


            // The slider panel is shown only for custom, and its sliders are enabled only when
            // power is 1; for other modes the panel is hidden, but the slider positions below are
            // still updated.
            if (mode == mModeList.size() - 1) {
                mEQSoundEffectBinding.llCustomEq.setVisibility(View.VISIBLE);

                if (power == 1)  {
                    mEQSoundEffectBinding.vsbSeekbar31.setEnable(true);
                    mEQSoundEffectBinding.vsbSeekbar62.setEnable(true);
                    mEQSoundEffectBinding.vsbSeekbar125.setEnable(true);
                } else {
                    mEQSoundEffectBinding.vsbSeekbar31.setEnable(false);
                    mEQSoundEffectBinding.vsbSeekbar62.setEnable(false);
                    mEQSoundEffectBinding.vsbSeekbar125.setEnable(false);
                }
            } else {
                mEQSoundEffectBinding.llCustomEq.setVisibility(View.GONE);
            }
            mEQSoundEffectBinding.vsbSeekbar31.setProgress(frequency_31);
            mEQSoundEffectBinding.vsbSeekbar62.setProgress(frequency_62);
            mEQSoundEffectBinding.vsbSeekbar125.setProgress(frequency_125);

            // Power drives both the grid's enabled state and the button's selected state, matching
            // what a tap on the power button sets.
            mEQSoundEffectBinding.gvEqMode.setEnabled(power == 1);
            mEQSoundEffectBinding.ivEqPower.setSelected(power == 1);

            Log.e(TAG, "===onNotifyData:" + "EQ模式开关: " + power + " EQ模式: " + mode + " frequency_31: " + frequency_31 + " frequency_62: " + frequency_62 + " frequency_125: " + frequency_125);
        }
    }

    @Override
    public void onError(BluetoothGatt gatt) {

    }

    @Override
    public void onBleEnableON() {

    }

    @Override
    public void onBleEnableOFF() {

    }

    @Override
    public void onDisConnection(BluetoothGatt gatt) {

    }

    @Override
    public void onConnectSuccessfully(BluetoothGatt gatt) {

    }

    @Override
    public void onScanSuccessfully(BluetoothDevice device) {

    }

    /**
     * Adds 12 to a value rebuilt from b: the sign-extended low part, OR-ed with b shifted right by
     * 24. For b = 5 this gives 5 | 0, plus 12, which is 17. For b = 0x40 the low part becomes -64,
     * so the result is -52.
     */
    private int symbolTntTo(int b) {
        int a = (b << 25) >> 25;//取低7位并按其最高位做符号扩展
        int c = (b >> 24);
        return (a | c) + 12;
    }

    /**
     * Removes the offset of 12 that symbolTntTo adds; for example, 17 gives 5.
     */
    private int toSymbol(int b) {
        return b - 12;
    }
}
