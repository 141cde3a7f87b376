/*
 * Binds the shared wheel picker to the hour row layout; all scrolling, snapping and drawing come
 * from CycleWheelView.
 */
package com.vellenia.e_life.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.vellenia.e_life.R;

/**
 * The hour wheel, with rows of item_hour_cyclewheel.
 */
public class HourCycleWheelView extends CycleWheelView {

    public HourCycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.item_hour_cyclewheel);
    }
}
