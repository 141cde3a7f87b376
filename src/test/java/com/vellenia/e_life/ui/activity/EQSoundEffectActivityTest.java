/*
 * Drives the EQ screen through Robolectric, opened with the exact intent the setting tab's EQ row
 * starts, and checks the frames it writes to the speaker and how BBE8 replies change it. Setup
 * launches and connects the app and taps through to the EQ row. It then empties the speaker's
 * frame list and only after that builds the activity, so each test sees only the EQ screen's own
 * frames. Frames are hex strings: AAE8 queries, AAE6 carries power then mode, AAE7 the three band
 * levels, and a BBE8 reply reads back as power, mode and the three levels in that order.
 */
package com.vellenia.e_life.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.vellenia.e_life.MainActivity;
import com.vellenia.e_life.R;
import com.vellenia.e_life.StartedApp;
import com.vellenia.e_life.entity.EqMode;
import com.vellenia.e_life.widgets.CustomSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The EQ screen, started as the setting tab's EQ row starts it, against the speaker stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EQSoundEffectActivityTest {
    /**
     * Band bars in frame order, so level(0) to level(2) line up with the three level bytes of AAE7
     * and BBE8.
     */
    private static final int[] BANDS = {R.id.vsb_seekbar_31, R.id.vsb_seekbar_62, R.id.vsb_seekbar_125};
    private StartedApp started;
    private ActivityController<EQSoundEffectActivity> controller;
    private EQSoundEffectActivity eq;
    private List<String> frames;

    @Before
    public void openFromTheEqRow() {
        started = new StartedApp();
        MainActivity main = started.launch();
        started.connect();
        main.findViewById(R.id.ll_setting).performClick();
        StartedApp.idle(500);
        main.findViewById(R.id.rl_eq_sound_effect).performClick();
        // Using the intent the main screen asked for, rather than a fresh one, keeps whatever
        // extras the row puts on it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        frames = started.speaker.frames();
        // Clearing here drops the setting tab's own queries; startQueriesE8 relies on the list
        // holding only what the EQ screen sends.
        frames.clear();
        // setup() runs create, start, resume and visible, so the view tree is attached and the
        // grid can take its pre-draw pass.
        controller = Robolectric.buildActivity(EQSoundEffectActivity.class, intent).setup();
        eq = controller.get();
        // The grid's adapter is made in its first pre-draw pass.
        StartedApp.idle(100);
    }

    @After
    public void close() {
        // Each test ends its activity, so no screen from an earlier test is left to react to
        // replies.
        controller.destroy();
    }

    @Test
    public void startQueriesE8() {
        assertEquals(1, frames.size());
        assertTrue(frames.get(0).startsWith("AAE8"));
    }

    /** The query waits for the grid, so a reply that comes at once still has its mode to select. */
    @Test
    public void queryWaitsForTheGridThatShowsTheReply() {
        frames.clear();
        // Stopping after start leaves the view tree undrawn, so no query is expected yet.
        ActivityController<EQSoundEffectActivity> again = Robolectric.buildActivity(EQSoundEffectActivity.class, eq.getIntent()).create().start();
        assertTrue(frames.isEmpty());
        again.resume().visible();
        StartedApp.idle(100);
        assertTrue(started.lastFrame().startsWith("AAE8"));
        // Power 01, mode 05, levels 0A 0B 0C; grid position 5 must end up selected even though the
        // reply follows the query at once.
        started.reply("BBE801050A0B0C000000FF");
        GridView grid = again.get().findViewById(R.id.gv_eq_mode);
        assertTrue(((EqMode) grid.getAdapter().getItem(5)).isSelect());
        again.destroy();
    }

    @Test
    public void tappingCustomModeSendsE6AndShowsTheBandsWhoseReleaseSendsE7() {
        // Turning power on first makes the mode tap's E6 frame carry 01 for power; the power test
        // shows the first click sends on with mode 00.
        eq.findViewById(R.id.iv_eq_power).performClick();
        tapMode(5);
        assertTrue(started.lastFrame().startsWith("AAE60105"));
        assertEquals(View.VISIBLE, eq.findViewById(R.id.ll_custom_eq).getVisibility());
        // Lets layout size the band bars that custom mode has just made visible, since the touch
        // points come from getWidth and getHeight.
        StartedApp.idle(100);
        CustomSeekBar band = eq.findViewById(R.id.vsb_seekbar_62);
        float x = band.getWidth() / 2f;
        StartedApp.touch(band, MotionEvent.ACTION_DOWN, x, band.getHeight() * 0.8f);
        // The fill rises from the track's rounded end, half the bar's width above its bottom.
        float step = (band.getHeight() - band.getWidth()) / 24f;
        // With 24 steps over the travel, 10.5 steps up lands midway in step 10; for example,
        // height 500 and width 20 give a step of 20 and y = 500 - 10 - 210 = 280.
        StartedApp.touch(band, MotionEvent.ACTION_UP, x, band.getHeight() - band.getWidth() / 2f - 10.5f * step);
        assertEquals(10, band.getProgress());
        // The release must send all three levels, not only the one dragged.
        assertTrue(started.lastFrame().startsWith(String.format("AAE7%02X%02X%02X", level(0), level(1), level(2))));
    }

    @Test
    public void powerSendsE6OffAndOnWithTheCurrentMode() {
        View power = eq.findViewById(R.id.iv_eq_power);
        power.performClick();
        // No mode has been tapped yet, so the mode byte is 00.
        assertTrue(started.lastFrame().startsWith("AAE60100"));
        tapMode(2);
        power.performClick();
        assertFalse(power.isSelected());
        // Turning off still sends the last tapped mode, 02, with power 00.
        assertTrue(started.lastFrame().startsWith("AAE60002"));
        power.performClick();
        assertTrue(power.isSelected());
        assertTrue(started.lastFrame().startsWith("AAE60102"));
    }

    @Test
    public void bbe8ReplySelectsTheModeSetsTheBandsAndThePowerButton() {
        started.reply("BBE801050A0B0C000000FF");
        GridView grid = eq.findViewById(R.id.gv_eq_mode);
        for (int i = 0; i < 6; i++) {
            // All six positions are checked, so any extra selection left on another mode fails.
            assertEquals(i == 5, ((EqMode) grid.getAdapter().getItem(i)).isSelect());
        }
        assertEquals(View.VISIBLE, eq.findViewById(R.id.ll_custom_eq).getVisibility());
        assertEquals(0x0A, level(0));
        assertEquals(0x0B, level(1));
        assertEquals(0x0C, level(2));
        assertTrue(eq.findViewById(R.id.iv_eq_power).isSelected());
    }

    @Test
    public void turningOffAfterAModeThreeReplySendsModeThree() {
        // Power 01 with mode 03 from the device, then a power click: the off frame must carry the
        // mode the reply set, not just one from a tap.
        started.reply("BBE80103000000000000FF");
        eq.findViewById(R.id.iv_eq_power).performClick();
        assertTrue(started.lastFrame().startsWith("AAE60003"));
    }

    private void tapMode(int position) {
        GridView grid = eq.findViewById(R.id.gv_eq_mode);
        // Clicks through the grid's item listener as a tap would, giving the position as the id
        // too.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private int level(int band) {
        // Reads a band's level from its bar, the value both the E7 frame and the BBE8 reply are
        // compared with.
        return ((CustomSeekBar) eq.findViewById(BANDS[band])).getProgress();
    }
}
