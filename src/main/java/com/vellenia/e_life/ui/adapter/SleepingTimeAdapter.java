/*
 * Presents sleep-duration choices in a ListView, each row showing a time text and a power icon
 * that is marked selected when the entry's flag equals 1. Rows come from item_sleeping_time and
 * are recycled through a ViewHolder kept as the view's tag. The adapter does no click handling of
 * its own.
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
import com.vellenia.e_life.entity.SleepingTime;

import java.util.List;

public class SleepingTimeAdapter extends BaseAdapter {

    private Context mContext;
    private List<SleepingTime> mTimeList;
    /**
     * Stored for callers only; getView never reads it.
     */
    private int mCurrentPosition;


    public SleepingTimeAdapter(Context context, List<SleepingTime> timeList) {
        this.mContext = context;
        this.mTimeList = timeList;
    }
    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never reached.
        if (mTimeList != null) {
            return mTimeList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mTimeList != null) {
            return mTimeList.get(position);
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
        final SleepingTime sleepingTime = mTimeList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_sleeping_time, parent, false);
            holder.mSleepingTime = convertView.findViewById(R.id.tv_sleep_time);
            holder.mPower = convertView.findViewById(R.id.iv_sleep_power);
            // The holder rides on the tag so recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mSleepingTime.setText(sleepingTime.getTime());
        // Only the value 1 shows the power icon as selected; any other value shows it unselected.
        holder.mPower.setSelected(sleepingTime.getIsSelect() == 1);
        return convertView;
    }

    /**
     * Setting this redraws nothing, because the shown selection comes from each SleepingTime flag.
     */
    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    static class ViewHolder {
        TextView mSleepingTime;
        ImageView mPower;
    }
}
