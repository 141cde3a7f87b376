package com.vellenia.e_life.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vellenia.e_life.MainActivity;
import com.vellenia.e_life.R;
import com.vellenia.e_life.StartedApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The ring screen that a BBEA push opens, against the speaker stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmBellRingsActivityTest {
    private StartedApp started;
    private MainActivity main;
    private AlarmBellRingsActivity ring;
    private List<String> frames;

    @Before
    public void ring() {
        started = new StartedApp();
        main = started.launch();
        started.connect();
        started.reply("BBEA00000000000000000000FF");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AlarmBellRingsActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(main).clearNextStartedActivities();
        ring = Robolectric.buildActivity(AlarmBellRingsActivity.class, intent).setup().get();
        StartedApp.idle(100);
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
        assertNull(shadowOf(main).getNextStartedActivity());
        String clock = ((TextView) ring.findViewById(R.id.tv_current_time)).getText().toString();
        assertTrue(clock, clock.matches("\\d\\d : \\d\\d"));
    }

    @Test
    public void snoozeSendsEbAndCloses() {
        ring.findViewById(R.id.ll_snooze).performClick();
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

    /** The screen leaves the holder from inside the holder's loop; the rest of the disconnect still runs. */
    @Test
    public void disconnectClosesItAndStillResetsTheApp() {
        started.speaker.drop();
        StartedApp.idle(100);
        assertTrue(ring.isFinishing());
        assertEquals(main.getString(R.string.disconnected), ShadowToast.getTextOfLatestToast());
    }
}
