/*
 * Drives AddSleepActivity from the alarm tab, where the sleep list shows first. The add button or
 * a listed timer starts it for a result, with type 0 to add and 1 to edit, and the test builds the
 * screen from the parcelled intent. The controls are worked as a user would: wheels, the duration
 * list, the sound type radios and grid, the sunset switch and the volume bar. Each test then
 * checks the saved frame, the repository row, result code 10060 and the list MainActivity shows
 * after the result.
 */
package com.vellenia.e_life.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellenia.e_life.MainActivity;
import com.vellenia.e_life.R;
import com.vellenia.e_life.StartedApp;
import com.vellenia.e_life.entity.SleepingWorkInfo;
import com.vellenia.e_life.widgets.CycleWheelView;
import com.vellenia.speaker.SpeakerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Adding and editing a sleep timer from the alarm tab, through MainActivity's result launcher. */
@RunWith(RobolectricTestRunner.class)
public class AddSleepActivityTest {
    private StartedApp started;
    private MainActivity main;

    /** Connected, on the alarm tab, whose sleep list shows first. */
    @Before
    public void start() {
        started = new StartedApp();
        main = started.launch();
        started.connect();
        ((View) main.findViewById(R.id.iv_alarm).getParent()).performClick();
        // 600 ms of looper time lets the tab switch settle before the fragment's views are read.
        StartedApp.idle(600);
    }

    @Test
    public void addedSleepTimerIsSentStoredAndListed() {
        view(R.id.tv_add_work).performClick();
        IntentForResult launched = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, launched.intent.getIntExtra("type", -1));
        AddSleepActivity add = StartedApp.open(AddSleepActivity.class, launched.intent);

        // The hour wheel goes one row from 21 to 22 and the minute wheel two rows from 28 to 30,
        // the 22:30 of the saved frame.
        StartedApp.turn(add.findViewById(R.id.hourCycleWheel), 21, 1);
        StartedApp.turn(add.findViewById(R.id.minutesCycleWheel), 28, 2);
        ListView times = add.findViewById(R.id.rcv_sleeping_time);
        // Position 3 of the duration list is the time the saved timer later reports, 3.
        times.performItemClick(times.getChildAt(3), 3, 3);
        // The music radio swaps the sound grid's contents, and 100 ms lets the grid lay out its
        // new cells before the second one is read.
        add.findViewById(R.id.rb_music).performClick();
        StartedApp.idle(100);
        RecyclerView sounds = add.findViewById(R.id.rcv_sleeping_music);
        assertEquals("Little star", ((TextView) sounds.getChildAt(1).findViewById(R.id.tv_bell_name)).getText().toString());
        // Tapping a sound previews it on the speaker at once, before saving.
        sounds.getChildAt(1).performClick();
        started.assertSent(1, "AAFB040901");
        add.findViewById(R.id.iv_sunset_power).performClick();
        StartedApp.dragToEnd(add.findViewById(R.id.sb_volume));
        started.assertSent(1, "AAEC1E");

        add.findViewById(R.id.tv_save).performClick();
        // id 0, on, unlimited, sound 4, sunset on, 22:30, volume 30; then the preview stops.
        started.assertSent(2, "AAFA0001030401161E1E");
        started.assertSent(1, "AAFB041E00");
        // Music id 4 belongs to the Little star cell picked above.
        assertEquals(4, StartedApp.repository().findSleepingWorkInfoById(SpeakerStandIn.MAC, 0).getMusic_id());
        assertEquals(10060, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());

        shadowOf(main).receiveResult(launched.intent, 10060, shadowOf(add).getResultIntent());
        ListView sleeps = (ListView) view(R.id.lv_sleep);
        assertEquals(1, sleeps.getCount());
        assertEquals(3, ((SleepingWorkInfo) sleeps.getItemAtPosition(0)).getTime());
    }

    @Test
    public void editedSleepTimerIsSavedAndItsSwitchSendsEveryEditedField() {
        // The pushed record shows on the sleep list after 100 ms; the checks below show it has id
        // 1 and hour 22.
        started.speaker.push("BBFC0101000B00160A0900FF");
        StartedApp.idle(100);
        ListView sleeps = (ListView) view(R.id.lv_sleep);
        sleeps.performItemClick(sleeps.getChildAt(0), 0, 0);
        IntentForResult launched = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, launched.intent.getIntExtra("type", -1));
        AddSleepActivity edit = StartedApp.open(AddSleepActivity.class, launched.intent);
        assertEquals(22, ((CycleWheelView) edit.findViewById(R.id.hourCycleWheel)).getSelection());

        // The minute wheel goes two rows from 10 to 12.
        StartedApp.turn(edit.findViewById(R.id.minutesCycleWheel), 10, 2);
        ListView times = edit.findViewById(R.id.rcv_sleeping_time);
        times.performItemClick(times.getChildAt(2), 2, 2);
        ((RecyclerView) edit.findViewById(R.id.rcv_sleeping_music)).getChildAt(0).performClick();
        edit.findViewById(R.id.iv_sunset_power).performClick();
        StartedApp.dragToEnd(edit.findViewById(R.id.sb_volume));
        edit.findViewById(R.id.tv_save).performClick();
        started.assertSent(2, "AAFA0101020901160C1E");
        // The drag to the end gave volume 30, and the stored row keeps it.
        assertEquals(30, StartedApp.repository().findSleepingWorkInfoById(SpeakerStandIn.MAC, 1).getSleeping_volume());

        shadowOf(main).receiveResult(launched.intent, 10060, shadowOf(edit).getResultIntent());
        // getView builds a fresh row for position 0 from the adapter, so the switch that is
        // clicked reflects the item as it stands after the result.
        sleeps.getAdapter().getView(0, null, sleeps).findViewById(R.id.iv_power).performClick();
        // Switched off, with the new duration, sound, sunset, minute and volume.
        started.assertSent(1, "AAFA0100020901160C1E");
    }

    @Test
    public void backStopsThePreviewWithoutResult() {
        AddSleepActivity add = openAdd();
        add.findViewById(R.id.ll_back).performClick();
        // First natural sound (9) at the default volume 9, switched off.
        started.assertSent(1, "AAFB090900");
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
        assertNull(shadowOf(add).getResultIntent());
    }

    @Test
    public void soundGridShowsEachTypeOfTheJsonWithItsIcons() {
        AddSleepActivity add = openAdd();
        RecyclerView grid = add.findViewById(R.id.rcv_sleeping_music);
        int[][] icons = {
                {R.mipmap.ic_bonefire, R.mipmap.ic_insect_chirping, R.mipmap.ic_birds_chirping,
                        R.mipmap.ic_ocean_wave, R.mipmap.ic_stream, R.mipmap.ic_thunderstorm},
                {R.mipmap.ic_windbell, R.mipmap.ic_little_star, R.mipmap.ic_lullabye,
                        R.mipmap.ic_weightless, R.mipmap.ic_bells},
                {R.mipmap.ic_brown_noise, R.mipmap.ic_ceiling_fan, R.mipmap.ic_fan_noise, R.mipmap.ic_train}};
        // radios[type] and icons[type] are matched by index: 0 is natural, 1 music and 2
        // machinery.
        int[] radios = {R.id.rb_natural, R.id.rb_music, R.id.rb_machinery};
        // Natural starts checked, so it is tapped last.
        for (int type = 2; type >= 0; type--) {
            add.findViewById(radios[type]).performClick();
            StartedApp.idle(100);
            // The grid holds exactly that type's icons, 6, 5 and 4 cells for natural, music and
            // machinery.
            assertEquals(icons[type].length, grid.getChildCount());
            for (int i = 0; i < icons[type].length; i++) {
                ImageView icon = grid.getChildAt(i).findViewById(R.id.iv_bell_power);
                assertEquals(icons[type][i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
    }

    private AddSleepActivity openAdd() {
        view(R.id.tv_add_work).performClick();
        // Takes the started intent without its request code, for tests that never feed a result
        // back.
        return StartedApp.open(AddSleepActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private View view(int id) {
        // requireView throws IllegalStateException if the alarm fragment has no view yet.
        return main.mAlarmFragment.requireView().findViewById(id);
    }
}
