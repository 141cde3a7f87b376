/*
 * Backs a RecyclerView of sleeping-music entries held by a SleepingMusicManager, one row per entry
 * of its list. Each row shows the music name, an icon resource and a selected state, all read from
 * the SleepingMusic entry. The row layout's view ids are named for bells. Taps are forwarded to an
 * optional OnClickListener, which can be set at any time, with the entry and its position at bind
 * time.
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
import com.vellenia.e_life.entity.SleepingMusic;
import com.vellenia.e_life.entity.SleepingMusicManager;

public class SleepingMusicAdapter extends RecyclerView.Adapter<SleepingMusicAdapter.ViewHolder> {
    private static final String TAG = "SleepingMusicAdapter";

    private Context mContext;
    /**
     * Only stored and returned through its setter and getter; binding reads selection from each
     * entry instead.
     */
    private int mCurrentPosition;

    private SleepingMusicManager mSleepingMusicManager;
    private OnClickListener mOnClickListener;

    public SleepingMusicAdapter(Context context, SleepingMusicManager sleepingMusicManager) {
        this.mContext = context;
        this.mSleepingMusicManager = sleepingMusicManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sleeping_music,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position stays below the size of getSleepingMusicList, as reported by getItemCount.
        SleepingMusic sleepingMusic = mSleepingMusicManager.getSleepingMusic(position);
        holder.mBellName.setText(sleepingMusic.getMusic_name());
        // The row container's selected state mirrors the entry's flag, so its drawable state marks
        // the chosen music.
        holder.mLLMusic.setSelected(sleepingMusic.getIsSelect());
        holder.mPower.setImageResource(sleepingMusic.getIcon());

        // Replaced on every bind; with no listener set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onItemClick(sleepingMusic, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only a null manager is treated as empty, so the manager's list itself must be non-null
        // when the RecyclerView counts rows.
        if (mSleepingMusicManager != null) {
            return mSleepingMusicManager.getSleepingMusicList().size();
        }
        return 0;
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnClickListener {
        void onItemClick(SleepingMusic sleepingMusic, int position);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mBellName;

        ImageView mPower;
        LinearLayout mLLMusic;

        /**
         * The three child views are found once per holder and reused on every bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mBellName = itemView.findViewById(R.id.tv_bell_name);
            mPower = itemView.findViewById(R.id.iv_bell_power);
            mLLMusic = itemView.findViewById(R.id.ll_bell);
        }
    }
}
