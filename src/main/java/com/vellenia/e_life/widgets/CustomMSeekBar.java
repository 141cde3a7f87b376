/*
 * Draws a vertical slider: a pill-shaped track 14dp wide, centered in the view and filled from the
 * bottom up in proportion to an integer progress, with an optional circular thumb at the top of
 * the fill. The layout callbacks derive mAverage, the pixels per step along the track. Drawing and
 * touch handling both use it to convert between progress and y. Touches clamp the progress, report
 * it to an optional listener as start, change and stop, and redraw. While disabled, touches are
 * consumed and progress is left alone.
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

public class CustomMSeekBar extends View {
    private static final String TAG = "CustomSeekBar";
    private int mMaxProgress;
    private int mMinProgress;
    /**
     * Steps counted up from the bottom of the track. The default of 100 starts the bar full when
     * the default range is used.
     */
    private int mProgress;
    /**
     * Extra inset, converted from dp, that narrows the fill rectangle on each side and shrinks the
     * thumb radius.
     */
    private float mRLSpace;
    private boolean isShowThumb;
    /**
     * Side inset of the fill rectangle, converted from dp. Because the fill is also clipped to the
     * track, only the narrower of the two widths shows.
     */
    private float mSpacing;
    private int mHeight;
    private Paint mPaint;
    private RectF mRectF;
    private Path mNormalPath;
    private Path mSelectPath;
    private RectF mSelectRectF;
    private Paint mSelectPaint;
    private boolean isEnable;
    private int mMin_Max;
    private int mWidth;
    /**
     * Pixels per step along the track. For height 400, width 40 and range 100, (400 - 40) / 100
     * gives 3.6. The track is one width shorter than the view, half at each end, so the thumb
     * stays inside the view.
     */
    private float mAverage;
    private Paint mThumbPaint;
    private int mSlideNormalColor;
    private int mSlideSelectColor;
    private int mThumbColor;

    public CustomMSeekBar(Context context) {
        this(context,null);
    }

    public CustomMSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomMSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
        mMaxProgress = typedArray.getInteger(R.styleable.CustomSeekBar_maxProgress,100);
        mMinProgress = typedArray.getInteger(R.styleable.CustomSeekBar_minProgress,0);
        mProgress = typedArray.getInteger(R.styleable.CustomSeekBar_currentProgress, 100);
        isShowThumb = typedArray.getBoolean(R.styleable.CustomSeekBar_isShowThumb,false);
        mRLSpace = DisplayUtils.dp2px(typedArray.getFloat(R.styleable.CustomSeekBar_seek_RLSpace,0));
        mSpacing = DisplayUtils.dp2px(typedArray.getFloat(R.styleable.CustomSeekBar_seekbar_Spacing,10));
        mSlideNormalColor = typedArray.getColor(R.styleable.CustomSeekBar_slideNormalColor, Color.WHITE);
        mSlideSelectColor = typedArray.getColor(R.styleable.CustomSeekBar_slideSelectColor,Color.BLUE);
        mThumbColor = typedArray.getColor(R.styleable.CustomSeekBar_thumbColor,Color.LTGRAY);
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
        mHeight =  MeasureSpec.getSize(heightMeasureSpec);
        // The track spans 7dp on each side of the horizontal center and runs from half a width
        // below the top to half a width above the bottom. Progress 0 therefore sits at y = mHeight
        // - mWidth / 2.
        mRectF.set(mWidth / 2f - DisplayUtils.dp2px(7), mWidth / 2f,
                mWidth / 2f + DisplayUtils.dp2px(7), mHeight - mWidth / 2f);

        mMin_Max = mMaxProgress - mMinProgress;
        // The 1.0f factor forces float division; without it, the int span divided by the int step
        // count would truncate.
        mAverage = (mHeight - mWidth) * 1.0f / (mMin_Max) ;
        mSelectRectF.set(mWidth / 2f - DisplayUtils.dp2px(7), mHeight - mWidth / 2f - mProgress * mAverage,
                mWidth / 2f + DisplayUtils.dp2px(7), mHeight - mWidth / 2f);
        setMeasuredDimension(mWidth,mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;
        mRectF.set(mWidth / 2f - DisplayUtils.dp2px(7), mWidth / 2f,
                    mWidth / 2f + DisplayUtils.dp2px(7), mHeight- mWidth / 2f);

        // Computes the same step size for the final size, reusing the step count from onMeasure,
        // which must have run first.
        mAverage = (mHeight - mWidth)  * 1.0f/ mMin_Max ;
        mSelectRectF.set(mWidth / 2f - DisplayUtils.dp2px(7), mHeight - mWidth / 2f - mProgress * mAverage,
                mWidth / 2f + DisplayUtils.dp2px(7), mHeight- mWidth / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSeekBar(canvas);
        // The thumb is drawn after the bar so that it sits on top of the fill.
        drawThumb(canvas);
    }

    private void drawThumb(Canvas canvas) {
        // The thumb's center is the top of the fill: in the example above, progress 50 puts it at
        // 400 - 20 - 180 = 200, where a touch maps back to 50. It is painted filled and then
        // outlined in black. The style is set back to fill on each call because the outline pass
        // leaves it as stroke.
        if(isShowThumb){
            mThumbPaint.setStyle(Paint.Style.FILL);
            mThumbPaint.setColor(mThumbColor);
            /*画小圆球*/
            canvas.drawCircle(mWidth / 2.0f, mHeight - mWidth / 2.0f - mProgress * mAverage,
                    mWidth / 2f  - mRLSpace,mThumbPaint);
            mThumbPaint.setStyle(Paint.Style.STROKE);
            mThumbPaint.setColor(Color.BLACK);
            canvas.drawCircle(mWidth / 2.0f, mHeight - mWidth / 2.0f - mProgress * mAverage,
                    mWidth / 2f  - mRLSpace,mThumbPaint);

        }
    }

    private void drawSeekBar(Canvas canvas) {
        // Rebuilt every frame from the current progress: the bottom of the fill is the bottom of
        // the track, and its top rises by mAverage per step.
        mSelectRectF.set(mSpacing + mRLSpace, mHeight - mWidth / 2f - mProgress * mAverage,
                mWidth  - mSpacing - mRLSpace, mHeight - mWidth / 2f);
        mPaint.setColor(mSlideNormalColor);
        canvas.drawRoundRect(mRectF,
                mRectF.width() / 2, mRectF.width() / 2,mPaint);
        canvas.save();
        mSelectPaint.setColor(mSlideSelectColor);
        // A corner radius of half the track width gives round ends. When the thumb is shown, the
        // fill is a plain rectangle whose top edge lies under the thumb.
        mNormalPath.addRoundRect(mRectF, mRectF.width() / 2, mRectF.width() / 2,Path.Direction.CW);
        if(isShowThumb){
            mSelectPath.addRect(mSelectRectF,Path.Direction.CW);
        }else{
            mSelectPath.addRoundRect(mSelectRectF, mRectF.width() / 2, mRectF.width() / 2,Path.Direction.CW);
        }

        // Intersecting the fill path with the rounded track keeps the fill inside the track's
        // outline.
        canvas.clipPath(mSelectPath);
        canvas.clipPath(mNormalPath, Region.Op.INTERSECT);
        canvas.drawPath(mSelectPath,mSelectPaint);

        // The path fields accumulate whatever is added to them, so they are cleared after every
        // frame.
        mNormalPath.reset();
        mSelectPath.reset();
        canvas.restore();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Stores the value unclamped.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Only stores the flag. Nothing is redrawn and drawing never reads it, so it affects touch
     * handling alone.
     */
    public void setEnable(boolean enable){
        isEnable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logs every touch event at error level, with its action and the enabled flag.
        Log.e(TAG, "===onTouchEvent: "+event.getAction()+" : "+isEnable);
        if(!isEnable){

            return true;
        }

        // Measured from the track's bottom, which sits half a width above the view's bottom.
        float y = event.getY() + mWidth / 2f;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // y grows downward, so mHeight - y is the distance from the track's bottom and
                // higher touches give more progress. For example, height 400, width 40, step 3.6
                // and a touch at 200 give 180 / 3.6 = 50.
                mProgress = (int) ((mHeight - y) / mAverage);
                if(mProgress > mMin_Max){
                    mProgress = mMin_Max;
                }else if(mProgress < 0){
                    mProgress = 0;
                }
                if(mOnProgressChangeListener != null){
                    mOnProgressChangeListener.onStart(mProgress);
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                // Moves use the same mapping and clamp as a touch down and report through
                // onChange.
                mProgress = (int)((mHeight - y) / mAverage);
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
                // The final position of the gesture is reported once, through onStop.
                mProgress = (int) ((mHeight - y) / mAverage);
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
     * Holds at most one listener: a new one replaces the old, and null stops the callbacks.
     */
    private OnProgressChangeListener mOnProgressChangeListener;
    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener){
        mOnProgressChangeListener = onProgressChangeListener;
    }

    /**
     * onStart comes on touch down, onChange on each move, and onStop on up or cancel, each with
     * the clamped step count.
     */
    public interface OnProgressChangeListener{
        void onChange(int progress);
        void onStart(int progress);
        void onStop(int progress);
    }


}
