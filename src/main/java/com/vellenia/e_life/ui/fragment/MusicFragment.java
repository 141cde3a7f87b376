/*
 * Controls playback and volume on the connected device and mirrors its reported music state. While
 * the volume bar is dragged, sends are throttled to one per 100 ms, and the final value is always
 * sent on release. The previous, play/pause and next buttons send state codes through
 * App.mSjtyBleDevice, and nothing is sent while it is null. update(gatt, hex) reads a BBF4 frame
 * back into the play button and volume bar, and update() resets both.
 */
package com.vellenia.e_life.ui.fragment;

import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellenia.blelibrary.utils.StringHexUtils;
import com.vellenia.e_life.App;
import com.vellenia.e_life.databinding.FragmentMusicBinding;
import com.vellenia.e_life.widgets.CustomMSeekBar;

public class MusicFragment extends Fragment {

    private static final String TAG = "MusicFragment";
    private FragmentMusicBinding mMusicBinding;
    private boolean isTouch;
    /**
     * Time of the last throttled volume send; a value of 0 makes the next change go out
     * immediately.
     */
    private long mLastTime;

    public static MusicFragment newInstance() {
        return new MusicFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMusicBinding = FragmentMusicBinding.inflate(inflater, container, false);
        return mMusicBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
    }

    private void initListener() {
        mMusicBinding.vsbSeekbar.setOnProgressChangeListener(new CustomMSeekBar.OnProgressChangeListener() {

            @Override
            public void onStart(int value) {
            }

            @Override
            public void onChange(int value) {
                // Changes that come within 100 ms of the last send are dropped. The release value
                // sent in onStop covers any final step that was dropped.
                if (System.currentTimeMillis() - mLastTime >= 100) {
                    sendDeviceVolume(value);
                    mLastTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onStop(int value) {
                Log.e("TAG", "===onStop: " + value);
                sendDeviceVolume(value);
                mLastTime = 0;
            }
        });

        // Previous sends state code 2 and next sends 3, with no local view change.
        mMusicBinding.ivPrevious.setOnClickListener(v -> {
            sendMusicStatus(2);
        });

        // The button's selected state tracks playback. Tapping while selected clears it and sends
        // 0; otherwise it is set and 1 is sent.
        mMusicBinding.ivStartOrPause.setOnClickListener(v -> {
            if (mMusicBinding.ivStartOrPause.isSelected()) {
                mMusicBinding.ivStartOrPause.setSelected(false);
                sendMusicStatus(0);
            } else {
                mMusicBinding.ivStartOrPause.setSelected(true);
                sendMusicStatus(1);
            }
        });

        mMusicBinding.ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMusicStatus(3);
            }
        });
    }

    private void sendMusicStatus(int state) {
        Log.e(TAG, "===sendMusicStatus: 发送音乐状态: " + state);
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setMusicStatus(state, null);
        }
    }

    private void sendDeviceVolume(int value) {
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.setDeviceVolume(value, null);
        }
    }

    private void queryMusicStatus() {
        Log.e(TAG, "===queryMusicStatus: 查询音乐状态");
        if (App.mSjtyBleDevice != null) {
            App.mSjtyBleDevice.queryMusicStatus(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again after being hidden, it re-queries the music
        // status.
        if (!hidden) {
            queryMusicStatus();
        }
    }

    /**
     * After the BBF4 prefix, reads the play state from characters 4-5 and the volume from 6-7;
     * only a state of exactly 1 shows the button as selected. A frame shorter than 8 characters
     * throws before any view changes and is caught. Other prefixes are ignored.
     */
    public void update(BluetoothGatt gatt, String hex) {
        try {
            Log.e(TAG, "===update: " + hex);
            //音乐状态
            if (hex.startsWith("BBF4")) {
                int state = StringHexUtils.sixteenStr2Ten(hex.substring(4, 6));
                int volume = StringHexUtils.sixteenStr2Ten(hex.substring(6, 8));
                mMusicBinding.ivStartOrPause.setSelected(state == 1);
                mMusicBinding.vsbSeekbar.setProgress(volume);

                Log.e(TAG, "===update:" +
                        "播放状态: " + state +
                        " 设备音量: " + volume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the controls back to not playing and zero volume on screen only; no command is sent.
     */
    public void update() {
        mMusicBinding.ivStartOrPause.setSelected(false);
        mMusicBinding.vsbSeekbar.setProgress(0);
    }
}
