/*
 * Tests the music tab. Play, previous, next and the volume bar must send F2 and F3 frames, and
 * showing the tab must query F4. A BBF4 reply or a dropped link must set or reset the play button
 * and volume. Setup launches and connects with the music tab in view and empties the frame list,
 * so each test counts only its own frames. F2 carries 01 play, 00 pause, 02 previous and 03 next;
 * F3 and the reply's volume byte carry the bar value as two hex digits.
 */
package com.vellenia.e_life.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.vellenia.e_life.MainActivity;
import com.vellenia.e_life.R;
import com.vellenia.e_life.StartedApp;
import com.vellenia.e_life.widgets.CustomMSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The music tab against the speaker stand-in: taps and drags out, BBF4 replies in. */
@RunWith(RobolectricTestRunner.class)
public class MusicFragmentTest {
    private StartedApp started;
    private MainActivity main;
    private List<String> frames;

    @Before
    public void connect() {
        started = new StartedApp();
        main = started.launch();
        started.connect();
        frames = started.speaker.frames();
        frames.clear();
    }

    @Test
    public void playPauseTogglesTheButtonAndSendsF2OneThenZero() {
        View play = main.findViewById(R.id.iv_start_or_pause);
        play.performClick();
        assertTrue(play.isSelected());
        assertTrue(started.lastFrame().startsWith("AAF201"));
        play.performClick();
        assertFalse(play.isSelected());
        assertTrue(started.lastFrame().startsWith("AAF200"));
    }

    @Test
    public void previousAndNextSendF2TwoAndThree() {
        main.findViewById(R.id.iv_previous).performClick();
        assertTrue(started.lastFrame().startsWith("AAF202"));
        main.findViewById(R.id.iv_next).performClick();
        assertTrue(started.lastFrame().startsWith("AAF203"));
    }

    @Test
    public void volumeDragSendsF3WithTheBarValue() {
        CustomMSeekBar bar = main.findViewById(R.id.vsb_seekbar);
        float x = bar.getWidth() / 2f;
        StartedApp.touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() * 0.8f);
        // The fill rises from the track's rounded end, half the bar's width above its bottom.
        float step = (bar.getHeight() - bar.getWidth()) / 30f;
        // With 30 steps over the travel, 10.5 steps up lands midway in step 10; for example,
        // height 640 and width 40 give a step of 20 and y = 640 - 20 - 210 = 410.
        StartedApp.touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() - bar.getWidth() / 2f - 10.5f * step);
        int value = bar.getProgress();
        assertEquals(10, value);
        // Compares the first six characters exactly, so the volume byte must equal the bar's
        // value.
        assertEquals(String.format("AAF3%02X", value), started.lastFrame().substring(0, 6));
    }

    @Test
    public void showingTheTabQueriesF4() {
        // Switching away and back makes the tab show again after connecting, so the count holds
        // only the query that showing sends.
        main.findViewById(R.id.ll_light).performClick();
        StartedApp.idle(100);
        frames.clear();
        main.findViewById(R.id.ll_music).performClick();
        StartedApp.idle(100);
        assertEquals(1, frames.size());
        assertTrue(frames.get(0).startsWith("AAF4"));
    }

    @Test
    public void bbf4ReplySetsPlayButtonAndVolume() {
        // 01 for playing, and 0x3C, which is 60, for the volume.
        started.reply("BBF4013C00000000000000FF");
        assertTrue(main.findViewById(R.id.iv_start_or_pause).isSelected());
        assertEquals(0x3C, ((CustomMSeekBar) main.findViewById(R.id.vsb_seekbar)).getProgress());
    }

    @Test
    public void disconnectResetsPlayButtonAndVolume() {
        started.reply("BBF4013C00000000000000FF");
        started.speaker.drop();
        // The drop is handled on the next idle, setting play back to paused and the volume to 0.
        StartedApp.idle(100);
        assertFalse(main.findViewById(R.id.iv_start_or_pause).isSelected());
        assertEquals(0, ((CustomMSeekBar) main.findViewById(R.id.vsb_seekbar)).getProgress());
    }

    /** The app's own classes are instrumented so that System.currentTimeMillis follows the idled clock. */
    @Test
    @Config(instrumentedPackages = "com.vellenia.e_life.ui")
    public void volumeDragSendsAtMostOncePer100MsPlusTheFinalValue() {
        CustomMSeekBar bar = main.findViewById(R.id.vsb_seekbar);
        float x = bar.getWidth() / 2f;
        StartedApp.touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() * 0.9f);
        StartedApp.touch(bar, MotionEvent.ACTION_MOVE, x, bar.getHeight() * 0.8f);
        StartedApp.touch(bar, MotionEvent.ACTION_MOVE, x, bar.getHeight() * 0.7f);
        StartedApp.idle(100);
        StartedApp.touch(bar, MotionEvent.ACTION_MOVE, x, bar.getHeight() * 0.6f);
        int moved = bar.getProgress();
        StartedApp.touch(bar, MotionEvent.ACTION_MOVE, x, bar.getHeight() * 0.5f);
        StartedApp.touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() * 0.4f);
        // One frame comes from before the idle, one from the 0.6 move right after it, and one from
        // the release; the 0.5 move is within the same 100 ms and dropped.
        assertEquals(3, frames.size());
        assertTrue(frames.get(1).startsWith(String.format("AAF3%02X", moved)));
        assertTrue(started.lastFrame().startsWith(String.format("AAF3%02X", bar.getProgress())));
    }
}
