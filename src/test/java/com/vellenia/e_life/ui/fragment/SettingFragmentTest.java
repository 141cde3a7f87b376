/*
 * Tests the setting tab. Radio buttons and preview rows must send E2, E3 and E4 frames, BBE5 and
 * BBED replies must check buttons and show the firmware version, and rows must open the EQ and
 * privacy screens. Setup connects, opens the tab and idles 500 ms. It then empties the frame list,
 * so tapAndExpect reads only the frame its own tap sent.
 */
package com.vellenia.e_life.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vellenia.context.activity.WebviewSimpleActivity;
import com.vellenia.e_life.MainActivity;
import com.vellenia.e_life.R;
import com.vellenia.e_life.StartedApp;
import com.vellenia.e_life.ui.activity.EQSoundEffectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The setting tab against the speaker stand-in: taps out, BBE5/BBED replies in, the rows it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private StartedApp started;
    private MainActivity main;
    private List<String> frames;

    @Before
    public void showSettingTab() {
        started = new StartedApp();
        main = started.launch();
        started.connect();
        main.findViewById(R.id.ll_setting).performClick();
        StartedApp.idle(500);
        frames = started.speaker.frames();
        frames.clear();
    }

    @Test
    public void timeFormatSendsE2OneForTwelveAndZeroForTwentyFour() {
        // Twelve-hour is 01, twenty-four-hour is 00.
        tapAndExpect(R.id.rb_twelve, "AAE201");
        tapAndExpect(R.id.rb_twenty_four, "AAE200");
    }

    @Test
    public void displayBrightnessSendsE3ZeroFiftyHundred() {
        // The bytes are hex: 0x32 is 50 and 0x64 is 100; 0 comes last so each tap moves the check
        // to another button.
        tapAndExpect(R.id.rb_brightness_1, "AAE332");
        tapAndExpect(R.id.rb_brightness_2, "AAE364");
        tapAndExpect(R.id.rb_brightness_0, "AAE300");
    }

    @Test
    public void sunriseAndSunsetPreviewSendE4() {
        // Second byte 00 for sunrise and 01 for sunset, each followed by 01.
        tapAndExpect(R.id.rl_sunrise_preview, "AAE40001");
        tapAndExpect(R.id.rl_sunset_preview, "AAE40101");
    }

    @Test
    public void bbe5ReplyChecksTheMatchingButtons() {
        // 01 picks twelve-hour, and 0x32 the 50 brightness button.
        started.reply("BBE50132000000000000FF");
        assertEquals(R.id.rb_twelve, checked(R.id.rg_time_system));
        assertEquals(R.id.rb_brightness_1, checked(R.id.rg_brightness));
    }

    @Test
    public void bbedReplyShowsTheFirmwareVersion() {
        // The bytes 01, 02 and 0A are each shown in decimal and joined with dots.
        started.reply("BBED01020A000000000000FF");
        assertEquals("1.2.10", text(R.id.tv_firmware_version));
    }

    @Test
    public void appVersionShowsTheManifestVersionName() {
        // Depends on the versionName in the test build's manifest.
        assertEquals("1.0", text(R.id.tv_app_version));
    }

    @Test
    public void privacyRowIsHiddenOutsideChinese() {
        // The test runner's default locale is not Chinese.
        assertEquals(View.GONE, main.findViewById(R.id.rl_privacy_policy).getVisibility());
    }

    @Test
    @Config(qualifiers = "zh")
    public void privacyRowShowsInChineseAndOpensTheWebPage() {
        View row = main.findViewById(R.id.rl_privacy_policy);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        assertEquals(WebviewSimpleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eqRowOpensTheEqScreen() {
        main.findViewById(R.id.rl_eq_sound_effect).performClick();
        assertEquals(EQSoundEffectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disconnectResetsBrightnessAndLeavesTheTimeFormat() {
        main.findViewById(R.id.rb_twelve).performClick();
        main.findViewById(R.id.rb_brightness_2).performClick();
        started.speaker.drop();
        StartedApp.idle(100);
        // Brightness falls back to rb_brightness_0 while the time format stays twelve-hour.
        assertEquals(R.id.rb_brightness_0, checked(R.id.rg_brightness));
        assertEquals(R.id.rb_twelve, checked(R.id.rg_time_system));
    }

    private void tapAndExpect(int id, String prefix) {
        main.findViewById(id).performClick();
        String last = frames.get(frames.size() - 1);
        // The frame is the failure message, so a mismatch shows what was actually sent.
        assertTrue(last, last.startsWith(prefix));
    }

    private int checked(int group) {
        return ((RadioGroup) main.findViewById(group)).getCheckedRadioButtonId();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
