/*
 * Tests the light tab. Taps on the colour ring, the mode buttons, the power button and the
 * brightness bar must each send their frame, and a BBF9 reply must set power, brightness and mode.
 * Setup connects, opens the tab and empties the frame list, so each test sees only its own frames.
 * Values travel as two hex digits: F6 the red, green and blue of the picked colour, F7 the
 * brightness, F8 the mode from 1 to 5, F5 power 1 or 0.
 */
package com.vellenia.e_life.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.vellenia.e_life.MainActivity;
import com.vellenia.e_life.R;
import com.vellenia.e_life.StartedApp;
import com.vellenia.e_life.widgets.CustomHSeekbar;
import com.vellenia.e_life.widgets.PickupColor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The light tab against the speaker stand-in: taps and drags out, BBF9 replies in. */
@RunWith(RobolectricTestRunner.class)
public class LightFragmentTest {
    /**
     * Mode buttons in order, so index i is mode i + 1 in the F8 frame.
     */
    private static final int[] MODES = {R.id.tv_mode_1, R.id.tv_mode_2, R.id.tv_mode_3, R.id.tv_mode_4, R.id.tv_mode_5};
    private StartedApp started;
    private MainActivity main;
    private List<String> frames;

    @Before
    public void showLightTab() {
        started = new StartedApp();
        main = started.launch();
        started.connect();
        main.findViewById(R.id.ll_light).performClick();
        StartedApp.idle(100);
        frames = started.speaker.frames();
        frames.clear();
    }

    @Test
    public void colourRingTapSendsF6WithThePickedColour() {
        PickupColor ring = main.findViewById(R.id.pc_color);
        int before = ring.getColor();
        tapRing(ring, 45, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        int colour = ring.getColor();
        // Confirms the tap moved the colour, so the F6 check cannot pass on the starting colour.
        assertNotEquals(before, colour);
        assertTrue(started.lastFrame().startsWith(String.format("AAF6%02X%02X%02X", Color.red(colour), Color.green(colour), Color.blue(colour))));
    }

    @Test
    public void modeButtonsSendF8OneToFiveAndShowTheSelectedOne() {
        for (int i = 0; i < MODES.length; i++) {
            main.findViewById(MODES[i]).performClick();
            // "AAF80" plus i + 1 gives AAF801 through AAF805.
            assertTrue(started.lastFrame().startsWith("AAF80" + (i + 1)));
            for (int j = 0; j < MODES.length; j++) {
                assertEquals(i == j, main.findViewById(MODES[j]).isSelected());
            }
        }
    }

    @Test
    public void powerSendsF5OneThenZero() {
        View power = main.findViewById(R.id.iv_light_power);
        power.performClick();
        assertTrue(power.isSelected());
        assertTrue(started.lastFrame().startsWith("AAF501"));
        power.performClick();
        assertFalse(power.isSelected());
        assertTrue(started.lastFrame().startsWith("AAF500"));
    }

    @Test
    public void brightnessDragSendsF7WithTheBarValue() {
        CustomHSeekbar bar = main.findViewById(R.id.chs_brightness);
        float y = bar.getHeight() / 2f;
        StartedApp.touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.2f, y);
        StartedApp.touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y);
        int value = bar.getProgress();
        // Any value strictly between 0 and 100 passes, so the test does not depend on how the bar
        // maps its width to a value.
        assertTrue(value > 0 && value < 100);
        assertTrue(started.lastFrame().startsWith(String.format("AAF7%02X", value)));
    }

    @Test
    public void bbf9ReplySetsPowerBrightnessAndMode() {
        // Power 01, brightness 0x32 and mode 03; mode 3 is MODES index 2.
        started.speaker.push("BBF9013203FF000000000000FF");
        StartedApp.idle(0);
        assertTrue(main.findViewById(R.id.iv_light_power).isSelected());
        assertEquals(0x32, ((CustomHSeekbar) main.findViewById(R.id.chs_brightness)).getProgress());
        for (int j = 0; j < MODES.length; j++) {
            assertEquals(j == 2, main.findViewById(MODES[j]).isSelected());
        }
    }

    /** The app's own classes are instrumented so that System.currentTimeMillis follows the idled clock. */
    @Test
    @Config(instrumentedPackages = "com.vellenia.e_life.ui")
    public void colourDragSendsAtMostOncePer100MsPlusTheFinalColour() {
        PickupColor ring = main.findViewById(R.id.pc_color);
        tapRing(ring, 30, MotionEvent.ACTION_DOWN);
        tapRing(ring, 60, MotionEvent.ACTION_MOVE);
        StartedApp.idle(100);
        tapRing(ring, 90, MotionEvent.ACTION_MOVE);
        int moved = ring.getColor();
        tapRing(ring, 120, MotionEvent.ACTION_MOVE);
        tapRing(ring, 150, MotionEvent.ACTION_UP);
        // One frame comes from before the idle, one from the 90° move after it, and one from the
        // release; the 120° move lands within 100 ms of the 90° one and is dropped.
        assertEquals(3, frames.size());
        assertTrue(frames.get(1).startsWith(String.format("AAF6%02X%02X%02X", Color.red(moved), Color.green(moved), Color.blue(moved))));
        int colour = ring.getColor();
        assertTrue(started.lastFrame().startsWith(String.format("AAF6%02X%02X%02X", Color.red(colour), Color.green(colour), Color.blue(colour))));
    }

    /** Touches the middle of the ring at the given angle, clockwise from three o'clock. */
    private static void tapRing(PickupColor ring, double degrees, int... actions) {
        float half = ring.getWidth() / 2f;
        // Screen y grows downward, so rising angles turn clockwise; 0.6 of the half-width sets the
        // distance from the centre.
        float x = half + (float) (0.6 * half * Math.cos(Math.toRadians(degrees)));
        float y = half + (float) (0.6 * half * Math.sin(Math.toRadians(degrees)));
        for (int action : actions) StartedApp.touch(ring, action, x, y);
    }
}
