/*
 * Binds the shared wheel picker to the minute row layout; all scrolling, snapping and drawing come
 * from CycleWheelView.
 */
package com.vellenia.e_life.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.vellenia.e_life.R;

/**
 * The minute wheel, with rows of item_mintes_cyclewheel.
 */
public class MintesCycleWheelView extends CycleWheelView {

    public MintesCycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.item_mintes_cyclewheel);
    }
}
