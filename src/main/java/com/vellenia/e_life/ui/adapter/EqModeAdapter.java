/*
 * Fills a grid of EQ modes, one square cell per EqMode showing its name and a selected state taken
 * from the mode itself. Each cell's size comes from the parent's width at the moment the cell is
 * first inflated. After fixed spacing is removed, the rest is split so that three cells fit across
 * a row.
 */
package com.vellenia.e_life.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellenia.e_life.R;
import com.vellenia.e_life.entity.EqMode;
import com.vellenia.e_life.utils.DisplayUtils;

import java.util.List;

public class EqModeAdapter extends BaseAdapter {

    private Context mContext;
    private List<EqMode> mModeList;

    /**
     * Kept for callers through its setter and getter only; getView never reads it.
     */
    private int mCurrentPosition;
    public EqModeAdapter(Context context, List<EqMode> modeList) {
        this.mContext = context;
        this.mModeList = modeList;
    }
    @Override
    public int getCount() {
        if (mModeList != null) {
            return mModeList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mModeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final EqMode eqMode = mModeList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.gridview_eq_mode, parent, false);
            holder.mEqMode = convertView.findViewById(R.id.tv_eq);
            // Fixed spacing is subtracted from the parent width: one dp2px(50) plus six gaps of
            // dp2px(10).
            int space = DisplayUtils.dp2px(50) + DisplayUtils.dp2px(10) * 6;
            // For example, if dp2px(50) gives 150 and dp2px(10) gives 30, space is 330. A
            // 1080-pixel parent then gives (1080 - 330) / 3 = 250 pixels per cell, and integer
            // division drops any remainder.
            int width = (parent.getWidth() - space) / 3;
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.width = width;
            // Height equals width, so cells are square; recycled cells keep the size they got when
            // inflated.
            params.height = width;
            convertView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The highlight comes from EqMode.isSelect, not from mCurrentPosition.
        holder.mEqMode.setSelected(eqMode.isSelect());
        holder.mEqMode.setText(eqMode.getName());
        return convertView;
    }

    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    static class ViewHolder {
        TextView mEqMode;
    }
}
