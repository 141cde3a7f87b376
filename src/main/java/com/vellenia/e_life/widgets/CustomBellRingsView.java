/*
 * Renders a square view with a translucent centre circle holding a scaled power icon and three
 * rings that grow outward from it. draw() schedules a message every 200 ms on the main-thread
 * handler, which steps each ring and invalidates, so the animation runs for as long as the view
 * keeps being drawn. onSizeChanged() rebuilds the icon and rings for the new width, and an
 * ACTION_DOWN inside the centre circle calls OnPowerClickListener.
 */
package com.vellenia.e_life.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vellenia.e_life.R;

import java.util.ArrayList;
import java.util.List;

public class CustomBellRingsView extends View {
    // 宽度
    private int mWidth;
    // 高度
    private int mHeight;
    // 中心按钮宽度
    private float mBitmapWH;
    // 中心按钮背景宽度
    private float mBitmapCircleWH;
    private Paint mCirclePaint;
    private Paint mAnimationCirclePaint;
    private Paint mBitmapPaint;
    private Paint mBitmapCirclePaint;
    private Matrix mMatrix;
    /**
     * Scale factors from the resource's size to mBitmapWH; they are set per axis, so a non-square
     * icon is stretched to a square.
     */
    private float sx;
    private float sy;
    // 铃声圆的数量
    private final int mCircleNum = 3;
    // 间隔
    private float mSpacing;
    // 铃声圆的集合
    private final List<BellRingsItem> mRingsItemList = new ArrayList<>();
    private Bitmap mBitmap;
    private OnPowerClickListener mOnPowerClickListener;
    // 开始移动
    private final int TOKEN_START_ANIMATION = 10011;
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TOKEN_START_ANIMATION:
                    for (BellRingsItem bellRingsItem : mRingsItemList) {
                        bellRingsItem.move();
                    }
                    postInvalidate();
                    break;
                default:
                    break;
            }

        }
    };

    public CustomBellRingsView(Context context) {
        this(context, null);
    }

    public CustomBellRingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBellRingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);

        mBitmapCirclePaint = new Paint();
        mBitmapCirclePaint.setAntiAlias(true);

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);

        mAnimationCirclePaint = new Paint();
        mAnimationCirclePaint.setAntiAlias(true);

        mMatrix = new Matrix();
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_alarm_bell_rings_power);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows width so the view is always square; the icon size set here is replaced in
        // onSizeChanged().
        int size = MeasureSpec.getSize(widthMeasureSpec);
        mWidth = size;
        mHeight = size;
        mBitmapWH = mWidth * 0.383f;
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = mWidth;
        // The icon side is 12.5% of the width and the backing circle's diameter is 33%; the
        // circle's radius is where rings start being drawn.
        mBitmapWH = w * 0.125f;
        mBitmapCircleWH = w * 0.33f;
        // Scaled from the resource each time, not from the copy scaled for the last size.
        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_alarm_bell_rings_power);
        sx = mBitmapWH / mBitmap.getWidth();
        sy = mBitmapWH / mBitmap.getHeight();
        // 设置图片的缩放
        mMatrix.setScale(sx, sy);
        // Gap between ring starting radii: with width 300 the circle is 99 across, so (150 - 49.5)
        // / 3 = 33.5.
        mSpacing = (mWidth / 2f - mBitmapCircleWH / 2) / mCircleNum;
        // 创建缩放后的图片
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mMatrix, true);
        mRingsItemList.clear();
        for (int i = 0; i < mCircleNum; i++) {
            // Rings start at radii 49.5, 16 and -17.5 for width 300, staggered by mSpacing, but
            // each moves 20 per tick; the inner two stay hidden until they pass 49.5.
            mRingsItemList.add(new BellRingsItem(mWidth, mHeight, mBitmapCircleWH / 2, mBitmapCircleWH / 2 - i * mSpacing, 20f));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // 绘制铃声
        drawAnimationCircle(canvas);
        // 发送空消息，用于刷新视图，实现动画
        // One tick is pending at a time, whatever else redraws the view.
        if (!mHandler.hasMessages(TOKEN_START_ANIMATION))
            mHandler.sendEmptyMessageDelayed(TOKEN_START_ANIMATION, 200);
        // The translucent backing circle and the icon are painted after the rings, so they sit on
        // top of the rings' inner edge.
        mBitmapCirclePaint.setColor(Color.parseColor("#32FFFFFF"));
        canvas.drawCircle(mWidth / 2f, mHeight / 2f, mBitmapCircleWH / 2, mBitmapCirclePaint);
        // Centres the scaled icon using its actual pixel size.
        canvas.drawBitmap(mBitmap, (mWidth - mBitmap.getWidth()) / 2f, (mHeight - mBitmap.getHeight()) / 2f, mBitmapPaint);
    }

    private void drawAnimationCircle(Canvas canvas) {
        for (BellRingsItem ringsItem : mRingsItemList) {
            ringsItem.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the callback fires on touch-down; the event is still
        // passed to View's own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isCircle(event.getX(), event.getY())) {
                if (mOnPowerClickListener != null) {
                    mOnPowerClickListener.onPowerClick();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isCircle(float x, float y) {
        // Straight-line distance from the view centre; e.g. with width 300, a touch at (180, 150)
        // is 30 away, inside the 49.5 radius, while a touch exactly at the centre is rejected by
        // distance > 0.
        double distance = Math.sqrt(Math.pow(Math.abs(x - mWidth / 2f), 2) + Math.pow(Math.abs(y - mHeight / 2f), 2));
        return distance > 0 && distance <= mBitmapCircleWH / 2f;
    }

    public void setOnPowerClickListener(OnPowerClickListener onPowerClickListener) {
        mOnPowerClickListener = onPowerClickListener;
    }

    public interface OnPowerClickListener {
        void onPowerClick();
    }
}
