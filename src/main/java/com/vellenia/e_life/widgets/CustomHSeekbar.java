/*
 * Draws a horizontal slider as a rounded track with a filled part whose length follows an integer
 * progress, and lets the user set that progress by touching or dragging. The layout callbacks turn
 * the view size and the range into mAverage, the pixels per progress step. Drawing and touch
 * handling both use mAverage to convert between progress and x. Touch events clamp the progress,
 * report it to an optional listener as start, change and stop, and request a redraw. While
 * disabled, the fill becomes a full-width gray bar and touches only redraw.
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
import android.view.MotionEvent;
import android.view.View;

import com.vellenia.e_life.R;
import com.vellenia.e_life.utils.DisplayUtils;

public class CustomHSeekbar extends View {
    private static final String TAG = "CustomHSeekbar";
    /**
     * Progress counts steps from the left end of the track. Touch input keeps it within 0 to
     * mMaxProgress minus mMinProgress, and mMinProgress is used only to size that span.
     */
    private int mMaxProgress;
    private int mMinProgress;
    private int mProgress;

    private boolean isShowThumb;
    /**
     * Horizontal inset of the track on each side, used in pixels exactly as read from the
     * attribute, with no dp conversion.
     */
    private float mSpacing;
    private int mHeight;
    private Paint mPaint;
    /**
     * Half the track thickness: the track extends this far above and below the vertical center, so
     * it is 8dp thick. Using it as the corner radius gives fully rounded ends.
     */
    private float mTrackWidth = DisplayUtils.dp2px(4f);
    private RectF mRectF;
    private Path mNormalPath;
    private Path mSelectPath;
    private RectF mSelectRectF;
    private Paint mSelectPaint;
    private boolean isEnable;
    /**
     * Number of progress steps across the track. It is set in onMeasure, which must run before
     * onSizeChanged divides by it.
     */
    private int mMin_Max;
    private int mWidth;
    /**
     * Pixels per progress step. For width 206 and spacing 3, (206 - 6) / 100 gives 2.
     */
    private float mAverage;
    private Paint mThumbPaint;
    private int mSlideNormalColor;
    private int mSlideSelectColor;
    private int mThumbColor;

    public CustomHSeekbar(Context context) {
        this(context,null);
    }

    public CustomHSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomHSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values come from the CustomSeekBar styleable, which the vertical bar also reads. The
        // array is recycled once every value has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
        mMaxProgress = typedArray.getInteger(R.styleable.CustomSeekBar_maxProgress,100);
        mMinProgress = typedArray.getInteger(R.styleable.CustomSeekBar_minProgress,0);
        mProgress = typedArray.getInteger(R.styleable.CustomSeekBar_currentProgress,0);
        isShowThumb = typedArray.getBoolean(R.styleable.CustomSeekBar_isShowThumb,false);
        mSpacing = typedArray.getFloat(R.styleable.CustomSeekBar_seekbar_Spacing,3);
        mSlideNormalColor = typedArray.getColor(R.styleable.CustomSeekBar_slideNormalColor, Color.BLACK);
        mSlideSelectColor = typedArray.getColor(R.styleable.CustomSeekBar_slideSelectColor,Color.WHITE);
        mThumbColor = typedArray.getColor(R.styleable.CustomSeekBar_thumbColor,Color.LTGRAY);
        typedArray.recycle();
        init();
    }

    /**
     * Creates the paints, paths and rectangles once, so each frame reuses them instead of
     * allocating new ones.
     */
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
        mHeight =  MeasureSpec.getSize(heightMeasureSpec);
        // Takes the size straight from the measure specs, whatever their mode, and derives the
        // track bounds, step count and step size that the later callbacks rely on.
        mRectF.set(mSpacing, mHeight / 2f - mTrackWidth,
                mWidth - mSpacing , mHeight / 2f +mTrackWidth);

        mMin_Max = mMaxProgress - mMinProgress;
        mAverage = (mWidth - 2 * mSpacing) / (mMin_Max ) ;
        mSelectRectF.set(mSpacing, mHeight/ 2f - mTrackWidth,
                mWidth - mSpacing + mAverage * mProgress , mHeight / 2f +mTrackWidth);
        setMeasuredDimension(mWidth,mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        mRectF.set(mSpacing, mHeight / 2f - mTrackWidth,
                mWidth - mSpacing , mHeight / 2f +mTrackWidth);

        // Recomputes the step size for the final size, reusing the step count from onMeasure.
        mAverage = (mWidth - 2 * mSpacing) / mMin_Max ;
        mSelectRectF.set(mSpacing, mHeight / 2f - mTrackWidth ,
                mSpacing + mAverage * mProgress , mHeight / 2f +mTrackWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSeekBar(canvas);
    }


    private void drawSeekBar(Canvas canvas) {
        // When enabled, the fill runs from the left inset to the progress position: with step 2
        // and progress 25 it ends at x 3 + 50 = 53, the same x a touch maps to 25. When disabled,
        // the fill covers the whole track in gray.
        if(isEnable){
            mSelectRectF.set(mSpacing, mHeight / 2f - mTrackWidth,
                    mSpacing + mAverage * mProgress , mHeight / 2f +mTrackWidth);
            mSelectPaint.setColor(mSlideSelectColor);
        }else{
            mSelectPaint.setColor(Color.GRAY);
            mSelectRectF.set(mSpacing, mHeight / 2f - mTrackWidth,
                    mWidth - mSpacing, mHeight / 2f +mTrackWidth);
        }

        mPaint.setColor(mSlideNormalColor);
        canvas.drawRoundRect(mRectF,
                mTrackWidth, mTrackWidth,mPaint);
        // Saving before clipping lets the restore below drop both clips.
        canvas.save();

        mNormalPath.addRoundRect(mRectF, mTrackWidth, mTrackWidth,Path.Direction.CW);
        if(isShowThumb){
            // With the thumb flag a plain rectangle is used, so the leading edge of the fill is
            // square, while the clip below still rounds its left end.
            mSelectPath.addRect(mSelectRectF,Path.Direction.CW);
        }else{
            mSelectPath.addRoundRect(mSelectRectF, mTrackWidth, mTrackWidth,Path.Direction.CW);
        }

        canvas.clipPath(mSelectPath);
        canvas.clipPath(mNormalPath, Region.Op.INTERSECT);
        canvas.drawPath(mSelectPath,mSelectPaint);

        // The paths are fields and the add calls append to them, so they are emptied here;
        // otherwise shapes from earlier frames would pile up.
        mNormalPath.reset();
        mSelectPath.reset();
        canvas.restore();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Stores the value as given, without the clamping that touch input applies.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setEnable(boolean enable){
        isEnable = enable;
        invalidate();
    }

    public void setSlideNormalColor(int slideNormalColor, int slideSelectColor){
        mSlideNormalColor = slideNormalColor;
        mSlideSelectColor = slideSelectColor;
        this.postInvalidate();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, every touch is consumed so the gesture goes nowhere else, and progress
        // stays unchanged.
        if(!isEnable){
            invalidate();
            return  true;
        }

        float x = event.getX();
        // Other actions go to the default handling and leave progress unchanged.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Converts x to steps from the left inset, truncating, then clamps the result.
                // With step 2 and spacing 3, x 53 gives 25, and x 250 gives 123, which is clamped
                // to 100.
                mProgress = (int) ((x - mSpacing) / mAverage);
                if(mProgress > mMin_Max){
                    mProgress = mMin_Max;
                }else if(mProgress < 0){
                    mProgress = 0;
                }
                // The listener may be null. It receives the clamped value before the redraw is
                // requested.
                if(mOnProgressChangeListener != null){
                    mOnProgressChangeListener.onStart(mProgress);
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                mProgress = (int)((x - mSpacing) / mAverage);
                if(mProgress > mMin_Max){
                    mProgress = mMin_Max;
                }
                else if(mProgress < 0){
                    mProgress = 0;
                }
                if(mOnProgressChangeListener != null){
                    mOnProgressChangeListener.onChange(mProgress);
                }
                invalidate();
                return true;
            // A parent that takes over the drag sends CANCEL; it ends the drag as UP does.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mProgress = (int) ((x - mSpacing) / mAverage);
                if(mProgress > mMin_Max){
                    mProgress = mMin_Max;
                }else if(mProgress < 0){
                    mProgress = 0;
                }
                if(mOnProgressChangeListener != null){
                    mOnProgressChangeListener.onStop(mProgress);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Holds at most one listener: setting a new one replaces the old, and null stops the
     * callbacks.
     */
    private OnProgressChangeListener mOnProgressChangeListener;
    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener){
        mOnProgressChangeListener = onProgressChangeListener;
    }

    public interface OnProgressChangeListener{
        void onChange(int progress);
        void onStart(int progress);
        void onStop(int progress);
    }


}
