/*
 * Opens AlarmBellRingsActivity the way a BBEA push from the connected speaker does, building it
 * from the intent MainActivity started. The frames are then cleared, so each test sees only what
 * the ring screen sends. The tests cover the screen's ways out: snooze, the centre touch, a BBEB
 * push and a disconnect. They also check three rules: a second BBEA starts nothing new, a
 * recreated screen takes over the device's replies, and the ring animation resets on resize and
 * advances only with the clock.
 */
package com.vellenia.e_life.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vellenia.e_life.MainActivity;
import com.vellenia.e_life.R;
import com.vellenia.e_life.StartedApp;
import com.vellenia.e_life.widgets.CustomBellRingsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ring screen that a BBEA push opens, against the speaker stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmBellRingsActivityTest {
    private StartedApp started;
    private MainActivity main;
    private ActivityController<AlarmBellRingsActivity> controller;
    private AlarmBellRingsActivity ring;
    private List<String> frames;

    @Before
    public void ring() {
        started = new StartedApp();
        main = started.launch();
        started.connect();
        started.reply("BBEA00000000000000000000FF");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The push must have started exactly the ring screen. Clearing the started list keeps this
        // intent from being seen again by the test that checks no second start happens.
        assertEquals(AlarmBellRingsActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(main).clearNextStartedActivities();
        controller = Robolectric.buildActivity(AlarmBellRingsActivity.class, intent).setup();
        ring = controller.get();
        StartedApp.idle(100);
        // Later checks read the newest frame from this list after it is cleared here, so what the
        // screen sent while starting does not count.
        frames = started.speaker.frames();
        frames.clear();
    }

    /** Stops the screen's clock timer and takes it off the holder if a test left it open. */
    @After
    public void close() {
        if (!ring.isFinishing()) ring.finish();
    }

    @Test
    public void bbeaOpensTheScreenOnceWithTheClock() {
        started.reply("BBEA00000000000000000000FF");
        // A second BBEA while the screen is showing starts no new activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        String clock = ((TextView) ring.findViewById(R.id.tv_current_time)).getText().toString();
        // The message argument puts the actual clock text in the failure report.
        assertTrue(clock, clock.matches("\\d\\d : \\d\\d"));
    }

    @Test
    public void snoozeSendsEbAndCloses() {
        ring.findViewById(R.id.ll_snooze).performClick();
        // Only the frame's code is checked, not its content.
        assertTrue(frames.get(frames.size() - 1).startsWith("AAEB"));
        assertTrue(ring.isFinishing());
    }

    @Test
    public void stopInTheMiddleOfTheRingsSendsEaAndCloses() {
        View rings = ring.findViewById(R.id.cbr_view);
        // The exact centre does not count, so the touch lands just beside it.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rings.getWidth() / 2f + 5, rings.getHeight() / 2f, 0);
        rings.dispatchTouchEvent(down);
        down.recycle();
        assertTrue(frames.get(frames.size() - 1).startsWith("AAEA"));
        assertTrue(ring.isFinishing());
    }

    @Test
    public void bbebPushCloses() {
        started.reply("BBEB00000000000000000000FF");
        assertTrue(ring.isFinishing());
    }

    /** A rotation destroys the screen without finish: only the new one still hears the device. */
    @Test
    public void recreatedScreenLeavesTheOldOneDeaf() {
        AlarmBellRingsActivity old = ring;
        ring = controller.recreate().get();
        started.reply("BBEB00000000000000000000FF");
        assertTrue(ring.isFinishing());
        assertFalse(old.isFinishing());
    }

    /** Rings restart on a new size, and redraws for other reasons do not speed them up. */
    @Test
    public void ringsAreRebuiltOnResizeAndStepOncePerTick() {
        List<Integer> radii = new ArrayList<>();
        // The canvas records each circle's radius instead of drawing it, so the test sees the ring
        // sizes directly.
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                radii.add(Math.round(radius));
            }
        };
        CustomBellRingsView rings = new CustomBellRingsView(ring);
        rings.layout(0, 0, 600, 600);
        // There are two layouts, the second with a new size, so the rings are built for 400 by
        // 400.
        rings.layout(0, 0, 400, 400);
        rings.draw(canvas);
        rings.draw(canvas);
        rings.draw(canvas);
        // The first ring at the 132 px disc's edge, then the disc.
        assertEquals(Arrays.asList(66, 66, 66, 66, 66, 66), radii);
        radii.clear();
        StartedApp.idle(250);
        rings.draw(canvas);
        // After 250 ms of looper time the ring has stepped once, from 66 to 86, while the disc
        // stays at 66.
        assertEquals(Arrays.asList(86, 66), radii);
    }

    /** The screen leaves the holder from inside the holder's loop; the rest of the disconnect still runs. */
    @Test
    public void disconnectClosesItAndStillResetsTheApp() {
        started.speaker.drop();
        // 100 ms lets the disconnect reach the app and close the screen.
        StartedApp.idle(100);
        assertTrue(ring.isFinishing());
        assertEquals(main.getString(R.string.disconnected), ShadowToast.getTextOfLatestToast());
    }
}
