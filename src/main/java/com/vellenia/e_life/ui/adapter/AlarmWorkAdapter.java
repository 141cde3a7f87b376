/*
 * Feeds a ListView with one row per AlarmWorkInfo, showing its time, name, ring name and an on/off
 * power icon. getView inflates item_alarm_work only when no recycled view is offered, and caches
 * the row's child views in a ViewHolder stored as the view's tag. Tapping the power icon changes
 * no data here. It only passes the row position to the OnItemClickListener given at construction,
 * so the caller must update the list and refresh the adapter itself.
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
import com.vellenia.e_life.entity.AlarmWorkInfo;

import java.util.List;

public class AlarmWorkAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is kept by reference, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    private List<AlarmWorkInfo> mInfoList;
    private OnItemClickListener mOnItemClickListener;

    public AlarmWorkAdapter(Context context,
                            List<AlarmWorkInfo> infoList,
                            OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mInfoList = infoList;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows and never asks getView for a
        // position.
        if (mInfoList != null) {
            return mInfoList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mInfoList != null) {
            return mInfoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final AlarmWorkInfo info = mInfoList.get(position);
        if (convertView == null) {
             convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alarm_work,
                     parent, false);
             holder = new ViewHolder();
             holder.mAlarmTime = convertView.findViewById(R.id.tv_time);
             holder.mAlarmName = convertView.findViewById(R.id.tv_alarm_name);
             holder.mRingName = convertView.findViewById(R.id.tv_music_name);
             holder.mAlarmPower = convertView.findViewById(R.id.iv_power);
             // Storing the holder as the tag lets later calls that receive this view as
             // convertView skip the findViewById lookups.
             convertView.setTag(holder);
         } else {
             holder = (ViewHolder) convertView.getTag();
         }

        holder.mAlarmTime.setText(info.getTime());
        // Concatenating with an empty string turns the value into a String, so a null name appears
        // as the text "null".
        holder.mAlarmName.setText(info.getName() + "");
        holder.mRingName.setText(info.getRing_name() + "");
        // Only the value 1 marks the alarm as on; any other value draws the unselected state.
        holder.mAlarmPower.setSelected(info.getIsAlarmOpen() == 1);
        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        holder.mAlarmPower.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onPower(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView mAlarmTime;
        TextView mAlarmName;
        TextView mRingName;
        ImageView mAlarmPower;
    }

    public interface OnItemClickListener {
        void onPower(int position);
    }
}
