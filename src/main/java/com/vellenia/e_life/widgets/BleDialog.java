/*
 * Shows a non-cancelable list of Bluetooth devices sized to most of the screen, and keeps the
 * device held in App.mSjtyBleDevice as a connected row. show() and clearData() seed that row from
 * the repository, creating and saving a record when its address is unknown. refreshList() merges
 * scan results keyed by address, and the connected() overloads update or remove rows. isShow is
 * set by show() and cleared by dismiss(); it gates refreshList() and connected(BluetoothDevice,
 * boolean), so results that arrive while the dialog is hidden are dropped. Row clicks and the
 * refresh button go to the OnClickListener.
 */
package com.vellenia.e_life.widgets;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellenia.e_life.App;
import com.vellenia.e_life.R;
import com.vellenia.e_life.database.JWHVideoRepository;
import com.vellenia.e_life.entity.DeviceInfo;
import com.vellenia.e_life.ui.adapter.DeviceListAdapter;
import com.vellenia.e_life.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 蓝牙/设备 搜索 的Dialog
 */
public class BleDialog extends Dialog {

    // 蓝牙设备列表
    private final List<DeviceInfo> mDeviceInfoList = new ArrayList<>();
    private ListView mDeviceList;
    private DeviceListAdapter mDeviceListAdapter;
    private TextView mRefresh;
    private ImageView mClose;
    private OnClickListener mOnClickListener;
    private boolean isShow;

    public BleDialog(Context context) {
        super(context);
        // The layout is inflated without a parent, so its root layout params are dropped and the
        // window size set in init() decides the dialog's size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_device_list_view, null, false);
        setContentView(contentView);
        init(context, contentView);
    }

    private void init(Context context, View view) {
        mDeviceList = view.findViewById(R.id.lv_device_list);
        mRefresh = view.findViewById(R.id.tv_refresh);
        mClose = view.findViewById(R.id.iv_close);
        mDeviceListAdapter = new DeviceListAdapter(context, mDeviceInfoList);
        mDeviceList.setAdapter(mDeviceListAdapter);
        // position indexes mDeviceInfoList directly, so the list and the adapter rows must stay
        // in the same order.
        mDeviceList.setOnItemClickListener((adapterView, itemView, position, id) -> {
            if (mOnClickListener != null) {
                DeviceInfo deviceInfo = mDeviceInfoList.get(position);
                mOnClickListener.onItemClick(deviceInfo);
            }
        });
        mRefresh.setOnClickListener(v -> {
            // Without a listener the refresh button does nothing, not even clearing; with one, the
            // list is reset to just the connected device before onRefresh() is called.
            if (mOnClickListener != null) {
                clearData();
                mOnClickListener.onRefresh();
            }
        });
        mClose.setOnClickListener(v -> {
            // dismiss() clears the list once more after closing.
            clearData();
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止取消
        setCancelable(false);
        // 设置窗口大小
        init();
    }

    private void init() {
        // Width is the screen width less 20dp and height is 80% of the screen height; e.g. with
        // dp2px(20f) giving 60 on a 1080x1920 screen, the window is 1020 by 1536.
        DisplayMetrics display = getContext().getResources().getDisplayMetrics();
        // Zeroed padding and a transparent decor background let the inflated layout fill the
        // window instead of sitting inside the theme's framed background.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.widthPixels - DisplayUtils.dp2px(20f);
        layoutParams.height = (int) (display.heightPixels * 0.8f);
        getWindow().setAttributes(layoutParams);
        getWindow().getDecorView().setBackgroundResource(R.color.transparent);
    }

    @Override
    public void dismiss() {
        // isShow is cleared before closing so the callbacks stop adding rows; the list is then
        // reset to the connected device only, ready for the next show().
        isShow = false;
        super.dismiss();
        clearData();
    }

    @Override
    public void show() {
        isShow = true;
        super.show();
        // For an empty list, add the connected device's row, looking it up by address and saving a
        // new record named after the device when none is stored, then mark it connected.
        if (mDeviceInfoList.size() <= 0) {
           if (App.mSjtyBleDevice != null) {
                // The connected device is read from the GATT connection, and its address is the
                // key for both the repository lookup and row matching.
                BluetoothDevice bluetoothDevice = App.mSjtyBleDevice.getBluetoothGatt().getDevice();
                DeviceInfo deviceInfo = JWHVideoRepository.getInstance(App.getInstance()).findDeviceInfoByAddress(bluetoothDevice.getAddress());
                if (deviceInfo == null) {
                    deviceInfo = new DeviceInfo(bluetoothDevice.getName(), bluetoothDevice.getAddress());
                    deviceInfo.setAlias(bluetoothDevice.getName());
                    JWHVideoRepository.getInstance(App.getInstance()).insert(deviceInfo);
                }
                deviceInfo.setConnected(true);
                mDeviceInfoList.add(deviceInfo);
                mDeviceListAdapter.notifyDataSetChanged();
            }
        } else {
            // For a non-empty list, add the connected device only if no row has its address yet.
            if (App.mSjtyBleDevice != null) {
                boolean isHasExist = false;
                BluetoothDevice bluetoothDevice = App.mSjtyBleDevice.getBluetoothGatt().getDevice();
                for (DeviceInfo deviceInfo : mDeviceInfoList) {
                    if (deviceInfo.getAddress().equals(bluetoothDevice.getAddress())) {
                        isHasExist = true;
                    }
                }
                if (!isHasExist) {
                    DeviceInfo deviceInfo = JWHVideoRepository.getInstance(App.getInstance()).findDeviceInfoByAddress(bluetoothDevice.getAddress());
                    if (deviceInfo == null) {
                        deviceInfo = new DeviceInfo(bluetoothDevice.getName(), bluetoothDevice.getAddress());
                        deviceInfo.setAlias(bluetoothDevice.getName());
                        JWHVideoRepository.getInstance(App.getInstance()).insert(deviceInfo);
                    }
                    deviceInfo.setConnected(true);
                    mDeviceInfoList.add(deviceInfo);
                }
            }
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public void clearData() {
        // Empties the list and puts back only the connected device's row, so a refresh or reopen
        // never drops it; with no connected device the list ends empty.
        if (mDeviceInfoList != null) {
            mDeviceInfoList.clear();
            if (App.mSjtyBleDevice != null) {
                BluetoothDevice bluetoothDevice = App.mSjtyBleDevice.getBluetoothGatt().getDevice();
                DeviceInfo deviceInfo = JWHVideoRepository.getInstance(App.getInstance()).findDeviceInfoByAddress(bluetoothDevice.getAddress());
                if (deviceInfo == null) {
                    deviceInfo = new DeviceInfo(bluetoothDevice.getName(), bluetoothDevice.getAddress());
                    deviceInfo.setAlias(bluetoothDevice.getName());
                    JWHVideoRepository.getInstance(App.getInstance()).insert(deviceInfo);
                }
                deviceInfo.setConnected(true);
                mDeviceInfoList.add(deviceInfo);
            }
            mDeviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dropped while hidden. A device already listed by address only gets its new riss, so repeated
     * scan results update one row instead of adding duplicates.
     */
    public void refreshList(BluetoothDevice bluetoothDevice, int riss) {
        if (!isShow) {
            return;
        }
        if (mDeviceInfoList.size() <= 0) {
            // New scan rows come from a stored record when one exists, with its name refreshed
            // from the device, but unlike the connected row they are not inserted into the
            // repository.
            DeviceInfo deviceInfo = JWHVideoRepository.getInstance(App.getInstance()).findDeviceInfoByAddress(bluetoothDevice.getAddress());
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfo(bluetoothDevice.getName(), bluetoothDevice.getAddress());
                deviceInfo.setAlias(bluetoothDevice.getName());
            } else {
                deviceInfo.setName(bluetoothDevice.getName());
            }
            deviceInfo.setRiss(riss);
            mDeviceInfoList.add(deviceInfo);
        } else {
            boolean isHasExist = false;
            for (DeviceInfo deviceInfo : mDeviceInfoList) {
                if (deviceInfo.getAddress().equals(bluetoothDevice.getAddress())) {
                    isHasExist = true;
                    deviceInfo.setRiss(riss);
                    break;
                }
            }
            if (!isHasExist) {
                DeviceInfo deviceInfo = JWHVideoRepository.getInstance(App.getInstance()).findDeviceInfoByAddress(bluetoothDevice.getAddress());
                if (deviceInfo == null) {
                    deviceInfo = new DeviceInfo(bluetoothDevice.getName(), bluetoothDevice.getAddress());
                    deviceInfo.setAlias(bluetoothDevice.getName());
                } else {
                    deviceInfo.setName(bluetoothDevice.getName());
                }
                deviceInfo.setRiss(riss);
                mDeviceInfoList.add(deviceInfo);
            }
        }
        mDeviceListAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the connected flag on every row with the device's address; ignored while hidden, and
     * devices that are not listed are not added.
     */
    public void connected(BluetoothDevice bluetoothDevice, boolean isConnected) {
        if (!isShow) {
            return;
        }
        if (mDeviceInfoList.size() > 0) {
            for (DeviceInfo deviceInfo : mDeviceInfoList) {
                if (deviceInfo.getAddress().equals(bluetoothDevice.getAddress())) {
                    deviceInfo.setConnected(isConnected);
                }
            }
        }
        mDeviceListAdapter.notifyDataSetChanged();
    }

    /**
     * Removes every row with this address whatever isConnected says, and runs even while hidden;
     * the iterator's remove() lets rows be deleted during the loop without a
     * ConcurrentModificationException.
     */
    public void connected(String address, boolean isConnected) {
        if (mDeviceInfoList.size() > 0) {
            for (Iterator<DeviceInfo> iterator = mDeviceInfoList.iterator(); iterator.hasNext(); ) {
                DeviceInfo deviceInfo = iterator.next();
                if (deviceInfo.getAddress().equals(address)) {
                    iterator.remove();
                }
            }
        }
        mDeviceListAdapter.notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * onRefresh() is called after the list is reset to the connected row; onItemClick() receives
     * the clicked row's DeviceInfo object from the list.
     */
    public interface OnClickListener {
        // 刷新
        void onRefresh();

        // 点击
        void onItemClick(DeviceInfo deviceInfo);
    }
}
