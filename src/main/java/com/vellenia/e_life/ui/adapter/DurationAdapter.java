/*
 * Shows a list of strings, one per ListView row built from item_duration. The single text view is
 * cached in a ViewHolder, so recycled rows only receive new text.
 */
package com.vellenia.e_life.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellenia.e_life.R;

import java.util.List;

public class DurationAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mStringList;

    public DurationAdapter(Context context, List<String> stringList) {
        this.mContext = context;
        this.mStringList = stringList;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView read the list directly and are only
        // asked for positions below this count.
        if (mStringList != null) {
            return mStringList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mStringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow the slot rather than the string.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String duration = mStringList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_duration,
                    parent, false);
            holder.mDuration = convertView.findViewById(R.id.tv_time);
            // Keeping the holder in the tag lets a recycled view skip findViewById on later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Strings are shown exactly as given, with no formatting here.
        holder.mDuration.setText(duration);
        return convertView;
    }

    class ViewHolder {
        TextView mDuration;
    }
}
