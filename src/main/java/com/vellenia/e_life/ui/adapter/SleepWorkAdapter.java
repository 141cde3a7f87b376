/*
 * Lists sleep-timer tasks in a ListView, one row per SleepingWorkInfo. Each row shows the
 * formatted time, a label joining a fixed sleeping-music string with the music name, and a power
 * icon. Inflated item_sleep_work views are reused through a ViewHolder stored as the tag. Tapping
 * the power icon only hands the row position to the OnItemClickListener passed to the constructor,
 * which must change the data and refresh the list.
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
import com.vellenia.e_life.entity.SleepingWorkInfo;

import java.util.List;

public class SleepWorkAdapter extends BaseAdapter {

    private Context mContext;
    private List<SleepingWorkInfo> mInfoList;
    private OnItemClickListener mOnItemClickListener;

    public SleepWorkAdapter(Context context,
                            List<SleepingWorkInfo> infoList,
                            OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mInfoList = infoList;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final SleepingWorkInfo info = mInfoList.get(position);
        if (convertView == null) {
             convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sleep_work,
                     parent, false);
             holder = new ViewHolder();
             holder.mSleepWorkTime = convertView.findViewById(R.id.tv_time);
             holder.mSleepWorkName = convertView.findViewById(R.id.tv_sleep_name);
             holder.mSleepWorkPower = convertView.findViewById(R.id.iv_power);
             convertView.setTag(holder);
         } else {
             holder = (ViewHolder) convertView.getTag();
         }

        // SleepingWorkInfo builds the time text itself and is given the context so it can read
        // resources.
        holder.mSleepWorkTime.setText(info.getStringTime(mContext));
        // The resource string is a prefix followed directly by the music name, with no separator
        // added here; a null name appears as "null".
        holder.mSleepWorkName.setText(mContext.getResources().getString(R.string.sleeping_music)
                + info.getMusic_name());
        // Only the value 1 shows the task as on; every other value draws the unselected icon.
        holder.mSleepWorkPower.setSelected(info.getIsOpen() == 1);
        // Re-set on each bind, so a recycled row reports the position it currently shows.
        holder.mSleepWorkPower.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onPower(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView mSleepWorkTime;
        TextView mSleepWorkName;
        ImageView mSleepWorkPower;
    }

    public interface OnItemClickListener {
        void onPower(int position);
    }
}
