/*
 * Draws a hue ring as a circular stroke filled by a sweep gradient, and lets the user drag around
 * the ring to pick a color. The ring's radius and thickness come from onSizeChanged, and drawing
 * depends on them, so the view must be laid out before it is drawn. Each touch inside the ring
 * maps its angle around the center to a fully saturated, full-brightness HSV color. That color is
 * stored in mColor and reported through OnColorChangeListener, and onDraw can add a white thumb
 * circle at the last touch point.
 */
package com.vellenia.e_life.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vellenia.e_life.R;
import com.vellenia.e_life.utils.DisplayUtils;

public class PickupColor extends View {
    private static final String TAG = "ColorPicker:";

    /**
     * The first and last entries are equal, so the sweep gradient ends on the color it starts with
     * and the ring has no visible seam.
     */
    private static final int[] SHADER_COLORS = new int[]{0xffff0000, 0xffffff00, 0xff00ff00, 0xff00ffff, 0xff0000ff, 0xffff00ff, 0xffff0000};

    private float mWidth;
    private float mHeight;
    private float mRadius;
    private Point mPoint;
    private int mColor;
    /**
     * This is the ring's thickness, set to 80% of the radius in onSizeChanged. The inner edge of
     * the ring therefore sits at 20% of the radius.
     */
    private float MAIN_STROKE_WIDTH;
    private boolean isEnable;

    private Shader mShader;

    private Paint mShaderPaint;
    private Paint mCirclePaint;

    private Paint mPaint, mPointPaint;
    private float mDrawBitmapWH;
    private float POINT_STROKE_WIDTH = DisplayUtils.dp2px(3.0F);

    private OnColorChangeListener mOnColorChangeListener;

    private boolean isShowThumb;
    /**
     * Set only when ACTION_DOWN lands on the ring. MOVE and UP events count only while it is set,
     * so a drag that starts off the ring never changes the color.
     */
    boolean onTouchStartInEar = false;
    public interface OnColorChangeListener {
        /*
         * @param color
         * set color
         * */
        void onColorChange(int color);
        /**
         * Called on ACTION_UP of a drag that began on the ring, right after a final onColorChange
         * with the same color.
         */
        void onStop(int color);
    }

    public PickupColor(Context context) {
        this(context, null);
    }

    public PickupColor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickupColor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The styled attributes are recycled straight away and none are read, so XML attributes do
        // not change this view.
        context.obtainStyledAttributes(attrs, R.styleable.CirclePickupColorView).recycle();
        isEnable = true;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPoint = new Point();
        mShaderPaint = new Paint();
        mShaderPaint.setStyle(Paint.Style.FILL);
        mShaderPaint.setAntiAlias(true);
        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);
        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStrokeWidth(POINT_STROKE_WIDTH);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.mWidth = w;
        this.mHeight = h;
        // For a 400x400 view: radius 200 and stroke 160. The thumb starts at x 320, y 200, which
        // lies on the horizontal line through the center, so its angle and initial hue are 0.
        mRadius = Math.min(h, w) / 2.0F;
        MAIN_STROKE_WIDTH = mRadius * 0.8f;
        // The sweep is centered on the view, so a color's position on the ring matches the angle
        // that getColorByMainShader computes for a touch.
        mShader = new SweepGradient(mWidth / 2, mHeight / 2, SHADER_COLORS, null);
        mShaderPaint.setShader(new LinearGradient(0, 0, mWidth, 0, new int[]{Color.parseColor("#7D787B83"),
                Color.parseColor("#7D787B83")}, null, Shader.TileMode.REPEAT));
        mPoint.x = (int) (mWidth - MAIN_STROKE_WIDTH / 2);
        mPoint.y = (int) (mHeight / 2);
        mColor = getColorByMainShader(mPoint.x, mPoint.y);
        mDrawBitmapWH = mRadius / 1.5F;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.mWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The view is forced square, using the smaller of the two spec sizes.
        int min = (int) Math.min(mWidth, mHeight);
        mPoint.x = (int) (mWidth / 4);
        mPoint.y = (int) (min / 2.0F);
        mColor = getColorByMainShader(mPoint.x, mPoint.y);
        setMeasuredDimension(min, min);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMainShader(canvas);
        if (isShowThumb) {
            drawMainPoint(canvas);
        }
    }

    private void drawCircle(Canvas canvas) {
        mCirclePaint.setColor(mColor);
        canvas.drawCircle(mWidth / 2, mHeight / 2, MAIN_STROKE_WIDTH, mCirclePaint);
    }

    /**
     * The stroke is centered on radius minus half its width, so it fills the band from mRadius
     * minus the stroke width out to mRadius. Clearing the shader afterwards keeps it off any later
     * use of mPaint.
     */
    private void drawMainShader(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(MAIN_STROKE_WIDTH);
        mPaint.setShader(mShader);
        canvas.drawCircle(mWidth / 2, mWidth / 2, mRadius - MAIN_STROKE_WIDTH / 2, mPaint);
        mPaint.setShader(null);
    }

    /*
     * @param canvas
     * draw main point
     * */
    private void drawMainPoint(Canvas canvas) {
        mPointPaint.setColor(Color.WHITE);
        mPointPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(mPoint.x, mPoint.y, DisplayUtils.dp2px(8.0F), mPointPaint);
    }

    /*
     * @param x,y
     * return true if it is touched on the SweepShader ring
     * */
    private boolean isTouchedOnShader(float x, float y) {
        // The distance is truncated to an int by getDistance. For a 400-wide view it accepts 40
        // through 200, which is the drawn band.
        float distance = getDistance(x, y, mWidth / 2, mHeight / 2);
        //表盘扫描圆环
        if ((distance <= mRadius) && (distance >= mWidth / 2 - MAIN_STROKE_WIDTH)) {
            return true;
        }
        return false;
    }

    private boolean isTouchedOnAddArea(float x, float y) {
        float distance = getDistance(x, y, mWidth / 2, mHeight / 2);
        // area inside the ring
        if (distance <= mWidth / 2 - MAIN_STROKE_WIDTH) {
            return true;
        }
        return false;
    }

    private int getDistance(float fromX, float fromY, float toX, float toY) {
        return (int) Math.sqrt(Math.pow(fromX - toX, 2) + Math.pow(fromY - toY, 2));
    }

    /*
     * @param x,y
     * get color by point
     * */
    private int getColorByMainShader(float x, float y) {
        // atan2 returns -180 to 180 degrees, with screen y growing downward. Example: a point
        // straight right of center gives 0, a point straight below gives 90, and a point straight
        // above gives -90.
        double radian = Math.atan2(y - mWidth / 2, x - mWidth / 2);
        double angle = Math.toDegrees(radian);
        float[] colorHSV = new float[]{0, 1, 1};
        if (angle >= 0) {
            colorHSV[0] = (float) angle;
            return Color.HSVToColor(colorHSV);
        }
        // Negative angles wrap into 0 to 360, so -90 becomes hue 270. Saturation and value stay at
        // 1.
        colorHSV[0] = 360 - (float) Math.abs(angle);
        return Color.HSVToColor(colorHSV);
    }

    /*
     * handle main ring's touch event
     * */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, every event goes to the base View, and the color and listener are left
        // untouched.
        if (!isEnable) {
            return super.onTouchEvent(event);
        } else {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isTouchedOnShader(x, y)) {
                        onTouchStartInEar = true;
                        mPoint.x = (int) x;
                        mPoint.y = (int) y;
                        this.mColor = getColorByMainShader(x, y);
                        getPointX(mColor);
                        if (mOnColorChangeListener != null) {
                            mOnColorChangeListener.onColorChange(mColor);
                        }
                        invalidate();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moving off the ring does not end the drag. Those events are simply ignored
                    // until the finger returns to the ring.
                    if (isTouchedOnShader(x, y) && onTouchStartInEar) {
                        mPoint.x = (int) x;
                        mPoint.y = (int) y;
                        mColor = getColorByMainShader(x, y);
                        getPointX(mColor);
                        if (mOnColorChangeListener != null) {
                            mOnColorChangeListener.onColorChange(mColor);
                        }
                        invalidate();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The UP event is honored wherever the finger lifts, as long as the drag began
                    // on the ring.
                    if (onTouchStartInEar) {
                        onTouchStartInEar = false;
                        if (mOnColorChangeListener != null) {
                            mOnColorChangeListener.onColorChange(mColor);
                            mOnColorChangeListener.onStop(mColor);
                        }
                        invalidate();
                        return true;
                    }
                    break;
            }
            // Touches off the ring and other actions such as cancel fall through to the base View.
            // A cancel leaves onTouchStartInEar set until the next UP.
            return super.onTouchEvent(event);
        }
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Only mColor changes here. The thumb stays where the last touch left it, and no listener is
     * called.
     */
    public void setColor(int color) {
        this.mColor = color;
        invalidate();
    }

    public void setShowThumb(boolean showThumb) {
        isShowThumb = showThumb;
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.mOnColorChangeListener = onColorChangeListener;
    }

    /**
     * Converts the color to HSV and computes the cosine and sine of 360 minus its hue, in radians.
     * The results stay local to this method.
     */
    private void getPointX(int color) {
        float[] hsv = new float[3]; // 用来存储色相、饱和度和亮度的数组
        Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv); // 将颜色转换为色相、饱和度和亮度

        float hue = hsv[0]; // 色相
        float x = (float) Math.cos((360 - hue) * Math.PI / 180);
        float y = (float) Math.sin((360 - hue) * Math.PI / 180);
    }

    /**
     * Disabling stops touch handling in onTouchEvent but still draws the ring.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
        invalidate();
    }

    public boolean isEnable() {
        return isEnable;
    }
}
