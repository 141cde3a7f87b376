/*
 * Draws a vertical seek bar whose filled part grows upward from the bottom of a rounded track, and
 * lets a finger drag set its value. Styled attributes give the range, the start value, the
 * colours, the spacings and whether a round thumb is drawn. Measuring and resizing turn the view
 * size into the track rect and mAverage, the pixels per step. Drawing uses these to map a value to
 * a height, and touch handling uses them to map a touch height back to a value. Touches report
 * that value to the listener as a start, a change and a stop.
 */
package com.vellenia.e_life.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.vellenia.e_life.R;
import com.vellenia.e_life.utils.DisplayUtils;

public class CustomSeekBar extends View {

    private static final String TAG = "CustomSeekBar";
    private Paint mPaint;
    private RectF mRectF;
    private RectF mSelectRectF;
    private int mWidth;
    private int mHeight;
    /**
     * Steps above the bottom of the track. Touch keeps it within 0..mMin_Max, but setProgress
     * stores any value as given.
     */
    private int mProgress;
    private int mMaxProgress;
    private int mMinProgress;
    /**
     * Number of steps in the range, maxProgress minus minProgress. It is set in onMeasure and
     * reused by onSizeChanged and by touch clamping.
     */
    private int mMin_Max;
    private float mAverage;           //平均每个值 所占的高度
    private boolean isShowThumb;       //是否显示滑动块
    private int mSlideNormalColor;     //非滚动选中的颜色
    private int mSlideSelectColor;     //滚动选中的颜色
    private int mThumbColor;        //滚动块颜色
    private float mRLSpace;            //滚动块 与滚动条的距离
    private float mSpacing; //滚动条与controller的边距，可控制滚动条的宽度

    private Path mNormalPath;
    private Paint mThumbPaint;
    private Paint mSelectPaint;
    private Path mSelectPath;
    private OnProgressChangeListener mOnProgressChangeListener;
    /**
     * When false, touches are consumed without changing the value.
     */
    private boolean isEnable;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // These attributes are read once here; later, only the progress and the enabled flag can
        // be changed, through setters.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
        mMaxProgress = typedArray.getInteger(R.styleable.CustomSeekBar_maxProgress, 100);
        mMinProgress = typedArray.getInteger(R.styleable.CustomSeekBar_minProgress, 0);
        mProgress = typedArray.getInteger(R.styleable.CustomSeekBar_currentProgress, 100);
        isShowThumb = typedArray.getBoolean(R.styleable.CustomSeekBar_isShowThumb, false);
        // Both spacings are given in dp in XML and kept here in pixels.
        mRLSpace = DisplayUtils.dp2px(typedArray.getFloat(R.styleable.CustomSeekBar_seek_RLSpace, 0f));
        mSpacing = DisplayUtils.dp2px(typedArray.getFloat(R.styleable.CustomSeekBar_seekbar_Spacing, 0f));
        mSlideNormalColor = typedArray.getColor(R.styleable.CustomSeekBar_slideNormalColor, Color.WHITE);
        mSlideSelectColor = typedArray.getColor(R.styleable.CustomSeekBar_slideSelectColor, Color.BLUE);
        mThumbColor = typedArray.getColor(R.styleable.CustomSeekBar_thumbColor, Color.LTGRAY);
        typedArray.recycle();

        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mNormalPath = new Path();

        mSelectPath = new Path();

        mThumbPaint = new Paint();
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setStyle(Paint.Style.FILL);

        mSelectPaint = new Paint();
        mSelectPaint.setAntiAlias(true);
        mSelectPaint.setStyle(Paint.Style.FILL);

        mRectF = new RectF();
        mSelectRectF = new RectF();

        isEnable = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The track spans the width less mSpacing on each side. It runs from half a width below
        // the top to half a width above the bottom, leaving room for the round thumb, whose radius
        // is half the width less mRLSpace.
        mRectF.set(mSpacing, mWidth*1.0f/2, mWidth - mSpacing, mHeight - mWidth*1.0f/2);

        mMin_Max = mMaxProgress - mMinProgress;
        // The track's usable length is height minus width. For example, width 40, height 300 and
        // range 0..100 give a track from y 20 to 280, and mAverage = 260 / 100 = 2.6 pixels per
        // step.
        mAverage = (mHeight - mWidth) * 1.0f / mMin_Max;
        // The selected rect shares the track's bottom and reaches mProgress steps up. With the
        // numbers above, progress 50 puts its top at 280 - 130 = 150.
        mSelectRectF.set(mSpacing, mHeight - mWidth*1.0f / 2 - mProgress * mAverage, mWidth - mSpacing, mHeight - mWidth*1.0f / 2);

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Same geometry as onMeasure, but mMin_Max is the value onMeasure left, so a size change
        // reuses the range computed there.
        mWidth = w;
        mHeight = h;
        mRectF.set(mSpacing, mWidth*1.0f/2, mWidth - mSpacing, mHeight - mWidth*1.0f/2);

        mAverage = (mHeight - mWidth) * 1.0f / mMin_Max;
        mSelectRectF.set(mSpacing, mHeight - mWidth*1.0f / 2 - mProgress * mAverage, mWidth - mSpacing, mHeight - mWidth*1.0f / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSeekBar(canvas);
        drawThumb(canvas);
    }

    /**
     * Centres the thumb on the top edge of the selected part, first filled in mThumbColor and then
     * outlined in black with the same paint switched to stroke.
     */
    private void drawThumb(Canvas canvas) {
        if (isShowThumb) {
            mThumbPaint.setStyle(Paint.Style.FILL);
            mThumbPaint.setColor(mThumbColor);
            canvas.drawCircle(mWidth*1.0f/2, mHeight - mWidth*1.0f / 2 - mProgress * mAverage, mWidth*1.0f / 2 - mRLSpace, mThumbPaint);

            mThumbPaint.setStyle(Paint.Style.STROKE);
            mThumbPaint.setColor(Color.BLACK);
            canvas.drawCircle(mWidth*1.0f/2, mHeight - mWidth*1.0f / 2 - mProgress * mAverage, mWidth*1.0f / 2 - mRLSpace, mThumbPaint);
        }
    }

    private void drawSeekBar(Canvas canvas) {
        // The selected rect is rebuilt from mProgress on every draw, so setProgress only needs to
        // call invalidate.
        mSelectRectF.set(mSpacing, mHeight - mWidth*1.0f / 2 - mProgress * mAverage, mWidth - mSpacing, mHeight - mWidth*1.0f / 2);

        mPaint.setColor(mSlideNormalColor);
        // A corner radius of half the track width makes both ends semicircles.
        canvas.drawRoundRect(mRectF, mRectF.width()/2, mRectF.width()/2, mPaint);

        // The clip set below is undone by restore, so it does not affect the thumb drawn
        // afterwards.
        canvas.save();
        mSelectPaint.setColor(mSlideSelectColor);


        mNormalPath.addRoundRect(mRectF, mRectF.width()/2, mRectF.width()/2, Path.Direction.CW);

        // With a thumb, the fill gets a square top that the thumb covers; without one, its top is
        // rounded like the track.
        if (isShowThumb) {
            mSelectPath.addRect(mSelectRectF, Path.Direction.CW);
        } else {
            mSelectPath.addRoundRect(mSelectRectF, mRectF.width()/2, mRectF.width()/2, Path.Direction.CW);
        }

        // Clipping to the fill and then to the track keeps the fill's corners inside the track's
        // rounded ends.
        canvas.clipPath(mSelectPath);
        canvas.clipPath(mNormalPath, Region.Op.INTERSECT);


        canvas.drawPath(mSelectPath, mSelectPaint);
        // Paths are reset after use because addRect and addRoundRect append; without this, shapes
        // from earlier frames would pile up in the same path.
        mNormalPath.reset();
        mSelectPath.reset();
        canvas.restore();

    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Takes steps above the bottom, not a value in minProgress..maxProgress, and stores it without
     * clamping.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();

    }

    /**
     * Only changes how touches are handled; the view draws the same either way.
     */
    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e(TAG, "===onTouchEvent: "+event.getAction()+" : "+ isEnable);
        // Returning true still claims the gesture, so a disabled bar keeps touches from reaching
        // the default View handling.
        if (!isEnable) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Progress counts up from the track's bottom, half a width above the view's, in
                // units of mAverage and is clamped to 0..max-min. With the numbers above, y = 150
                // gives 130 / 2.6 = 50.
                mProgress = (int) ((mHeight - mWidth * 1.0f / 2 - event.getY()) / mAverage);
                if (mProgress > mMin_Max) {
                    mProgress = mMin_Max;
                } else if (mProgress < 0) {
                    mProgress = 0;
                }
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onStart(mProgress);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Same mapping and clamping as ACTION_DOWN, but reported through onChange.
                mProgress = (int) ((mHeight - mWidth * 1.0f / 2 - event.getY()) / mAverage);
                if (mProgress > mMin_Max) {
                    mProgress = mMin_Max;
                } else if (mProgress < 0) {
                    mProgress = 0;
                }
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onChange(mProgress);
                }
                invalidate();
                return true;

            // A parent that takes over the drag sends CANCEL; it ends the drag as UP does.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                // The release point, not the last move point, sets the final value reported to
                // onStop.
                mProgress = (int) ((mHeight - mWidth * 1.0f / 2 - event.getY()) / mAverage);
                if (mProgress > mMin_Max) {
                    mProgress = mMin_Max;
                } else if (mProgress < 0) {
                    mProgress = 0;
                }
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onStop(mProgress);
                }
                invalidate();
                return true;

        }

        // Any other action goes to the default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * Passing null stops callbacks, since each callback site checks for null first.
     */
    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    /**
     * onStart fires on touch down, onChange on each move, and onStop on release or cancel. Each
     * gets the value counted from minProgress.
     */
    public interface OnProgressChangeListener {
        void onStart(int progress);
        void onStop(int progress);
        void onChange(int progress);
    }
}
