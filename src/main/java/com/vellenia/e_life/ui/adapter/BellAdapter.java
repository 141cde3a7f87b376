/*
 * Backs a RecyclerView of bells taken from a BellInfoManager, one row per entry of its bell list.
 * Each row shows the bell name, an icon resource and a selected state, all read from the BellInfo,
 * so selection lives in the data objects and not in the adapter. Taps on a row go to an optional
 * OnClickListener with the BellInfo and its position. The listener may be set after construction
 * or left null.
 */
package com.vellenia.e_life.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellenia.e_life.R;
import com.vellenia.e_life.entity.BellInfo;
import com.vellenia.e_life.entity.BellInfoManager;

public class BellAdapter extends RecyclerView.Adapter<BellAdapter.ViewHolder> {

    private Context mContext;
    private BellInfoManager mBellInfoManager;
    /**
     * Only stored and returned through its setter and getter; binding never reads it.
     */
    private int mCurrentPosition;
    private OnClickListener mOnClickListener;

    public BellAdapter(Context context, BellInfoManager bellInfoManager) {
        this.mContext = context;
        this.mBellInfoManager = bellInfoManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bell,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entry is looked up by adapter position, which stays below the count reported by
        // getItemCount.
        BellInfo bellInfo = mBellInfoManager.getBellInfo(position);
        holder.mBellName.setText(bellInfo.getName());
        // Setting the row container's selected state lets its drawable state show which bell is
        // chosen.
        holder.mLLMusic.setSelected(bellInfo.isSelect());
        holder.mPower.setImageResource(bellInfo.getIcon());
        // Re-set on every bind; the null check makes taps do nothing until a listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onItemClick(bellInfo, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A missing manager or a null list both count as zero rows.
        if (mBellInfoManager != null && mBellInfoManager.getBellInfoList() != null) {
            return mBellInfoManager.getBellInfoList().size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, so an id belongs to a slot in the list rather than to a particular
        // bell.
        return position;
    }

    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(BellInfo bellInfo, int position);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mBellName;

        ImageView mPower;
        LinearLayout mLLMusic;

        /**
         * Child views are looked up once here and reused for every later bind of this holder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mBellName = itemView.findViewById(R.id.tv_bell_name);
            mPower = itemView.findViewById(R.id.iv_bell_power);
            mLLMusic = itemView.findViewById(R.id.ll_bell);
        }
    }
}
