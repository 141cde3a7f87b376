/*
 * Draws one ring of the bell animation as a white stroked circle centred in the given area; move()
 * grows its radius by a fixed step and wraps it back to the draw radius once it passes half the
 * width, and draw() paints it so that it fades as it grows.
 */
package com.vellenia.e_life.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 铃声效果项
 */
public class BellRingsItem {
    // 宽度
    private float mWidth;
    private float mHeight;

    // 移动的间隔
    private float mSpacing;
    // 图形的半径
    private float mMoveRadius;
    // 初始半径
    private float mStartRadius;
    // 开始绘制的半径
    private float mDrawRadius;
    private Paint mPaint;
    private float mStrokeWidth = 5;

    public BellRingsItem(float mWidth, float mHeight, float drawRadius, float moveRadius, float spacing) {
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        this.mSpacing = spacing;
        this.mDrawRadius = drawRadius;
        this.mMoveRadius = moveRadius;
        this.mStartRadius = moveRadius;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 画圆
     *
     * @param canvas
     */
    public void draw(Canvas canvas) {
        // A ring whose radius starts below mDrawRadius stays hidden until enough move() calls lift
        // it there.
        if (mMoveRadius < mDrawRadius) {
            // 还没有到绘制时间
            return;
        }
        float length = mWidth / 2 - mDrawRadius;
        // Opacity falls from 0.243 at mDrawRadius to 0.043 at half the width; with width 300 and
        // draw radius 50, radius 100 gives alpha 0.143, so setAlpha(36).
        double alpha = 0.243 - (mMoveRadius - mDrawRadius) / length * 0.2;
        mPaint.setAlpha((int) (255 * alpha));
        canvas.drawCircle(mWidth / 2, mHeight / 2, mMoveRadius, mPaint);
    }

    /**
     * 按间隔
     */
    public void move() {
        // 半径按间隔递增
        mMoveRadius += mSpacing;
        if (mMoveRadius > mWidth / 2) {
            // 图形到达最外层
            mMoveRadius = mDrawRadius;
        }
    }
}
