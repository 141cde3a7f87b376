/*
 * Turns a ListView into a wheel picker. A private adapter maps adapter rows to label indexes
 * through labelIndex, onMeasure fixes the height to a whole number of rows, and dispatchDraw
 * paints the row backgrounds and divider lines around the children. Each scroll frame calls
 * refreshItems to restyle the rows by their distance from the middle; when scrolling stops, snap
 * aligns a row and reports the middle one to the listener. setSelection maps a label index back to
 * a top row, so mSelection always holds a label index. Subclasses supply only the row layout,
 * which must contain tv_label_item_wheel.
 */
package com.vellenia.e_life.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vellenia.e_life.R;
import com.vellenia.e_life.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel picker: wheelSize rows of the subclass's row layout are visible, and the
 * middle one is the selection. When scrolling stops the wheel snaps to a row and reports it.
 * With cycling on, the labels repeat endlessly; otherwise blank rows pad both ends.
 */
public abstract class CycleWheelView extends ListView {

    private final int mItemLayout;
    private final Paint mPaint = new Paint();
    private List<String> mLabels = new ArrayList<>();
    private int mWheelSize = 5;
    /**
     * Measured once, from a freshly inflated row, in onMeasure. It stays 0 until then, and
     * refreshItems skips all rows while it is 0.
     */
    private int mItemHeight;
    private boolean mCycleEnable;
    /**
     * A label index, not an adapter position: setSelection and snap convert between the two.
     */
    private int mSelection;
    private int mLabelColor = Color.GRAY;
    private int mLabelSelectColor = Color.BLACK;
    private float mAlphaGradual = 0.7f;
    private int mDividerColor;
    private int mDividerWidth;
    private int mDividerPadding;
    private int mSolidColor;
    private int mSelectSolidColor;
    private WheelItemSelectedListener mListener;
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            if (mLabels.isEmpty()) {
                return 0;
            }
            // Without cycling, wheelSize/2 blank rows pad each end. For example, 3 labels on a
            // 5-row wheel give 3 + 5 - 1 = 7 rows: two blank, three labelled, two blank. With
            // cycling, the count is effectively endless.
            return mCycleEnable ? Integer.MAX_VALUE : mLabels.size() + mWheelSize - 1;
        }

        @Override
        public Object getItem(int position) {
            int index = labelIndex(position);
            // Both leading and trailing padding rows come back negative and show an empty label.
            return index < 0 ? "" : mLabels.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the label text is set on every call, not only when a row is
            // inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(mItemLayout, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_label_item_wheel)).setText((String) getItem(position));
            return convertView;
        }
    };

    protected CycleWheelView(Context context, AttributeSet attrs, int itemLayout) {
        super(context, attrs);
        mItemLayout = itemLayout;
        // Removes ListView's own dividers; the wheel draws its lines itself in dispatchDraw.
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(mAdapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // snap runs on every idle state, and the report comes from the call that finds
                    // the top row already aligned.
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Restyles on every scroll frame, so the colour and fade follow the rows as they
                // move.
                refreshItems();
            }
        });
    }

    public void setLabels(List<String> labels) {
        // The caller's list is kept by reference, so later changes to it show after the next
        // notifyDataSetChanged.
        mLabels = labels;
        mAdapter.notifyDataSetChanged();
        setSelection(mSelection);
    }

    public void setLabelColor(int color) {
        mLabelColor = color;
        refreshItems();
    }

    public void setLabelSelectColor(int color) {
        mLabelSelectColor = color;
        refreshItems();
    }

    public void setCycleEnable(boolean enable) {
        mCycleEnable = enable;
        mAdapter.notifyDataSetChanged();
        setSelection(mSelection);
    }

    /**
     * Shows the label at this index in the middle row. The listener is not called.
     */
    @Override
    public void setSelection(int position) {
        mSelection = position;
        // With cycling, the top row starts near the middle of the huge range at a multiple of the
        // label count, so the middle row maps back to position. For 24 labels, a 5-row wheel and
        // position 3: 1073741823 / 24 * 24 = 1073741808, the top row is 1073741809, the middle row
        // is 1073741811, and 1073741811 % 24 = 3. Math.max keeps an empty list from dividing by
        // zero.
        int row = mCycleEnable ? Integer.MAX_VALUE / 2 / Math.max(mLabels.size(), 1) * mLabels.size() + position - mWheelSize / 2 : position;
        super.setSelection(row);
    }

    /**
     * The label index in the middle row.
     */
    public int getSelection() {
        return mSelection;
    }

    public String getSelectLabel() {
        // Throws when the labels are empty or the selection lies outside them.
        return mLabels.get(mSelection);
    }

    /**
     * The number of visible rows, which must be odd so that one row is in the middle.
     */
    public void setWheelSize(int wheelSize) throws CycleWheelViewException {
        if (wheelSize % 2 != 1) {
            throw new CycleWheelViewException("Wheel size must be an odd number.");
        }
        mWheelSize = wheelSize;
        mAdapter.notifyDataSetChanged();
        setSelection(mSelection);
        requestLayout();
    }

    /**
     * Each row away from the middle multiplies the label's alpha by this factor.
     */
    public void setAlphaGradual(float alphaGradual) {
        mAlphaGradual = alphaGradual;
        refreshItems();
    }

    /**
     * The two lines above and below the middle row: width in dp, and padding in dp between the
     * line ends and the wheel's sides.
     */
    public void setDivider(int color, float width, int padding) {
        mDividerColor = color;
        mDividerWidth = DisplayUtils.dp2px(width);
        mDividerPadding = DisplayUtils.dp2px(padding);
        invalidate();
    }

    /**
     * Background colours of the other rows and of the middle row.
     */
    public void setSolid(int unselectedColor, int selectedColor) {
        mSolidColor = unselectedColor;
        mSelectSolidColor = selectedColor;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * The index into the labels for an adapter row, or -1 for a blank padding row.
     */
    private int labelIndex(int row) {
        if (mCycleEnable) {
            return row % mLabels.size();
        }
        int index = row - mWheelSize / 2;
        return index < mLabels.size() ? index : -1;
    }

    /**
     * Moves the nearest row to the top edge; once it is there, takes the middle row as the
     * selection and reports it.
     */
    private void snap() {
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        int top = first.getTop();
        if (top != 0) {
            // A row more than half scrolled off moves on, bringing the next row to the top;
            // otherwise the partly hidden row is pulled back. With 60-pixel rows, top -40 scrolls
            // by 20 and top -10 scrolls by -10.
            smoothScrollBy(top < -mItemHeight / 2 ? mItemHeight + top : top, 100);
            return;
        }
        // The top row plus half the wheel is the middle row, converted to its label index.
        mSelection = labelIndex(getFirstVisiblePosition() + mWheelSize / 2);
        if (mListener != null) {
            mListener.onItemSelected(mSelection, mLabels.get(mSelection));
        }
    }

    /**
     * Colours and marks selected the row nearest the middle, and fades the others.
     */
    private void refreshItems() {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount() && mItemHeight > 0; i++) {
            View row = getChildAt(i);
            TextView label = row.findViewById(R.id.tv_label_item_wheel);
            // The distance from the row's centre to the view's centre, in rows and rounded. With
            // 60-pixel rows and the view centred at 150, a row centred at 239 gives (89 + 30) / 60
            // = 1, and one centred at 241 gives 2.
            int steps = (Math.abs((row.getTop() + row.getBottom()) / 2 - middle) + mItemHeight / 2) / mItemHeight;
            label.setTextColor(steps == 0 ? mLabelSelectColor : mLabelColor);
            label.setSelected(steps == 0);
            label.setAlpha((float) Math.pow(mAlphaGradual, steps));
        }
    }

    /**
     * The height is always wheelSize rows of the row layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mItemHeight == 0) {
            View row = LayoutInflater.from(getContext()).inflate(mItemLayout, this, false);
            // A fixed height in the row layout is measured exactly; match or wrap content measure
            // the row unconstrained.
            row.measure(MeasureSpec.UNSPECIFIED, getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, row.getLayoutParams().height));
            mItemHeight = row.getMeasuredHeight();
        }
        // The width follows the parent, and the height is forced to exactly wheelSize rows: 5 rows
        // of 60 pixels give 300.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The middle band's edges. With 60-pixel rows on a 5-row wheel, it runs from 120 to 180.
        int top = mItemHeight * (mWheelSize / 2);
        int bottom = top + mItemHeight;
        mPaint.setColor(mSolidColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        mPaint.setColor(mSelectSolidColor);
        canvas.drawRect(0, top, getWidth(), bottom, mPaint);
        // The backgrounds are drawn before the children and the divider lines after them, so the
        // lines stay visible over the rows.
        super.dispatchDraw(canvas);
        mPaint.setColor(mDividerColor);
        canvas.drawRect(mDividerPadding, top, getWidth() - mDividerPadding, top + mDividerWidth, mPaint);
        canvas.drawRect(mDividerPadding, bottom - mDividerWidth, getWidth() - mDividerPadding, bottom, mPaint);
    }

    /**
     * Thrown by setWheelSize for a size that is not odd.
     */
    public static class CycleWheelViewException extends Exception {
        public CycleWheelViewException(String message) {
            super(message);
        }
    }

    public interface WheelItemSelectedListener {
        void onItemSelected(int position, String label);
    }
}
