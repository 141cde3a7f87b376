/*
 * Runs the hour wheel inside a Robolectric activity and checks two things: a selection set in code
 * shows in the middle of three visible rows, and a scroll lands on a new row, which the wheel then
 * reports and shows. Each group of assertions comes after the main looper is idled, so queued
 * layout and scroll work has run before anything is read.
 */
package com.vellenia.e_life.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.vellenia.e_life.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CycleWheelViewTest {

    @Test
    public void hourWheelShowsSelectionAndReportsScrolledRow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HourCycleWheelView wheel = new HourCycleWheelView(activity, null);
        activity.setContentView(wheel);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Pads values below 10 with a zero so every label has two digits: 7 gives "07" and 10
            // gives "10". From 10 up, a label reads the same as its position, which the "10/10"
            // check below relies on.
            labels.add(i < 10 ? "0" + i : i + "");
        }
        // The same calls, in the same order, as AddAlarmActivity makes.
        wheel.setLabels(labels);
        wheel.setCycleEnable(true);
        wheel.setSelection(7);
        wheel.setWheelSize(3);
        // Asks for 4 rows after 3 was set, and the test requires the exception. The later child
        // count of 3 shows that the rejected call leaves the earlier size in place.
        assertThrows(HourCycleWheelView.CycleWheelViewException.class, () -> wheel.setWheelSize(4));
        // Runs the queued main-thread work before any state is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7, wheel.getSelection());
        assertEquals("07", wheel.getSelectLabel());
        assertEquals(3, wheel.getChildCount());
        // With three rows, child 1 is the middle row, where the selected label must appear.
        assertEquals("07", ((TextView) wheel.getChildAt(1).findViewById(R.id.tv_label_item_wheel)).getText().toString());

        // A one-slot array lets the lambda store the report, since a captured local must be
        // effectively final. The slot stays null if the listener is never called, and the check
        // below then fails.
        String[] reported = new String[1];
        wheel.setOnWheelItemSelectedListener((position, label) -> reported[0] = position + "/" + label);
        // Read only after the looper has idled, so the rows are laid out. Before layout, getHeight
        // returns 0 and the scroll below would not move the wheel.
        int rowHeight = wheel.getChildAt(0).getHeight();
        // Three rows and a quarter down: the wheel snaps back to the third row below 07.
        wheel.smoothScrollBy(rowHeight * 3 + rowHeight / 4, 300);
        // Two seconds of looper time covers the 300 ms scroll plus the snap and the listener call
        // that follow it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // 7 plus three rows gives position 10, whose label is "10".
        assertEquals("10/10", reported[0]);
        assertEquals(10, wheel.getSelection());
        assertEquals("10", ((TextView) wheel.getChildAt(1).findViewById(R.id.tv_label_item_wheel)).getText().toString());
    }
}
