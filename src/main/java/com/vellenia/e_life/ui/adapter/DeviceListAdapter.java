/*
 * Supplies ListView rows for a list of DeviceInfo, each showing the device alias and an icon whose
 * selected state follows the device's connection flag. Rows are inflated from item_device_list
 * only when no recycled view is offered. Their child views are cached in a ViewHolder kept as the
 * view's tag.
 */
package com.vellenia.e_life.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellenia.e_life.R;
import com.vellenia.e_life.entity.DeviceInfo;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    private Context mContext;
    private List<DeviceInfo> mDeviceInfoList;

    public DeviceListAdapter(Context context, List<DeviceInfo> deviceInfoList) {
        this.mContext = context;
        this.mDeviceInfoList = deviceInfoList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position.
        if (mDeviceInfoList != null) {
            return mDeviceInfoList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mDeviceInfoList != null) {
            return mDeviceInfoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final DeviceInfo deviceInfo = mDeviceInfoList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device_list,
                    parent, false);
            holder = new ViewHolder();
            holder.mDeviceName = convertView.findViewById(R.id.tv_device_name);
            holder.mRiss = convertView.findViewById(R.id.iv_device_riss);
            // The tag carries the holder to later calls that receive this view as convertView,
            // which then skip the lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mDeviceName.setText(deviceInfo.getAlias());
        // Selected means connected, so the icon's drawable state picks the image for each case.
        holder.mRiss.setSelected(deviceInfo.isConnected());
        return convertView;
    }

    /**
     * This is a non-static inner class, so each holder also keeps a reference to its adapter.
     */
    class ViewHolder {
        TextView mDeviceName;
        ImageView mRiss;
    }
}
