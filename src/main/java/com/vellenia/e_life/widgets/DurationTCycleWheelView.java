/*
 * Binds the shared wheel picker to the duration row layout; all scrolling, snapping and drawing
 * come from CycleWheelView.
 */
package com.vellenia.e_life.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.vellenia.e_life.R;

/**
 * The alarm duration wheel, with rows of item_duration_t_cyclewheel.
 */
public class DurationTCycleWheelView extends CycleWheelView {

    public DurationTCycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.item_duration_t_cyclewheel);
    }
}
