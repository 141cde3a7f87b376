/*
 * Drives AddAlarmActivity the way MainActivity's alarm tab opens it. The add button or a listed
 * alarm starts it for a result, with type 0 for a new alarm and 1 for an edit, and the screen is
 * built from the parcelled intent. Taps, wheel turns and a seek bar drag work its controls. Each
 * test checks the speaker's frames, the stored row, the result code and finishing, then feeds the
 * result back to MainActivity and checks its list.
 */
package com.vellenia.e_life.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellenia.e_life.MainActivity;
import com.vellenia.e_life.R;
import com.vellenia.e_life.StartedApp;
import com.vellenia.e_life.entity.AlarmWorkInfo;
import com.vellenia.e_life.widgets.CycleWheelView;
import com.vellenia.e_life.widgets.DurationTCycleWheelView;
import com.vellenia.speaker.SpeakerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Adding and editing an alarm from the alarm tab, through MainActivity's result launcher. */
@RunWith(RobolectricTestRunner.class)
public class AddAlarmActivityTest {
    private StartedApp started;
    private MainActivity main;

    /** Connected, on the alarm tab's alarm list. */
    @Before
    public void start() {
        started = new StartedApp();
        main = started.launch();
        started.connect();
        ((View) main.findViewById(R.id.iv_alarm).getParent()).performClick();
        StartedApp.idle(600);
        // The alarm tab shows its sleep list first, so ll_alarm switches it to the alarm list.
        tab(R.id.ll_alarm).performClick();
        StartedApp.idle(0);
    }

    @Test
    public void addedAlarmIsSentStoredAndListed() {
        tab(R.id.tv_add_work).performClick();
        IntentForResult launched = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, launched.intent.getIntExtra("type", -1));
        AddAlarmActivity add = StartedApp.open(AddAlarmActivity.class, launched.intent);

        ((EditText) add.findViewById(R.id.et_alarm_name)).setText("Work");
        // The hour wheel ends on 7 after starting at 5 and turning two rows, and the minute wheel
        // goes from 28 to 30. This gives the 07:30 that the saved frame and the list show.
        StartedApp.turn(add.findViewById(R.id.hourCycleWheel), 5, 2);
        StartedApp.turn(add.findViewById(R.id.minutesCycleWheel), 28, 2);
        ((RecyclerView) add.findViewById(R.id.rcv_alarm_ring_list)).getChildAt(2).performClick();
        started.assertSent(1, "AAFB110901");
        add.findViewById(R.id.iv_sunset_power).performClick();
        add.findViewById(R.id.ll_duration).performClick();
        Dialog duration = StartedApp.latestDialog();
        ((DurationTCycleWheelView) duration.findViewById(R.id.durationCycleWheel)).setSelection(2);
        duration.findViewById(R.id.tv_ok).performClick();
        assertEquals("60" + add.getString(R.string.minute), ((TextView) add.findViewById(R.id.tv_timer)).getText().toString());
        // Dragging to the end sets volume 30, and the speaker gets that as its own frame straight
        // away.
        StartedApp.dragToEnd(add.findViewById(R.id.sb_volume));
        started.assertSent(1, "AAEC1E");

        add.findViewById(R.id.tv_save).performClick();
        // id 0, on, 07:30, ring 17, sunrise on, 60 min, volume 30; then the preview stops.
        started.assertSent(2, "AAFE0001071E1101021E");
        started.assertSent(1, "AAFB111E00");
        assertEquals("Work", StartedApp.repository().findAlarmWorkInfoById(SpeakerStandIn.MAC, 0).getName());
        assertEquals(10061, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());

        // receiveResult hands the screen's own result intent to MainActivity's launcher, after
        // which the alarm list holds the new alarm.
        shadowOf(main).receiveResult(launched.intent, 10061, shadowOf(add).getResultIntent());
        ListView alarms = (ListView) tab(R.id.lv_alarm);
        assertEquals(1, alarms.getCount());
        assertEquals("07 : 30", ((AlarmWorkInfo) alarms.getItemAtPosition(0)).getTime());
    }

    @Test
    public void tappedAlarmOpensFilledInAndSaveUpdatesIt() {
        // The pushed record carries id 2, hour 7 and sunrise on, as the checks below show; 100 ms
        // lets the app list it.
        started.speaker.push("BBFF0201071E0F01021400FF");
        StartedApp.idle(100);
        ListView alarms = (ListView) tab(R.id.lv_alarm);
        alarms.performItemClick(alarms.getChildAt(0), 0, 0);
        IntentForResult launched = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, launched.intent.getIntExtra("type", -1));
        AddAlarmActivity edit = StartedApp.open(AddAlarmActivity.class, launched.intent);
        EditText name = edit.findViewById(R.id.et_alarm_name);
        assertEquals(edit.getString(R.string.alarm_default_name), name.getText().toString());
        assertEquals(7, ((CycleWheelView) edit.findViewById(R.id.hourCycleWheel)).getSelection());
        assertTrue(edit.findViewById(R.id.iv_sunset_power).isSelected());

        name.setText("Gym");
        // Tapping the sunrise switch turns it off, and both the sent frame and the listed item
        // carry that change.
        edit.findViewById(R.id.iv_sunset_power).performClick();
        edit.findViewById(R.id.tv_save).performClick();
        started.assertSent(2, "AAFE0201071E0F000214");
        assertEquals("Gym", StartedApp.repository().findAlarmWorkInfoById(SpeakerStandIn.MAC, 2).getName());

        shadowOf(main).receiveResult(launched.intent, 10061, shadowOf(edit).getResultIntent());
        // alarms was fetched before the edit screen opened, yet its item at position 0 now carries
        // the new name and sunrise off.
        AlarmWorkInfo listed = (AlarmWorkInfo) alarms.getItemAtPosition(0);
        assertEquals("Gym", listed.getName());
        assertEquals(0, listed.getIsSunriseOpen());
    }

    @Test
    public void emptyNameIsRefusedAndBackStopsThePreviewWithoutResult() {
        AddAlarmActivity add = openAdd();
        // The count taken before saving shows that a refused save sends nothing at all.
        int sent = started.speaker.frames().size();
        ((EditText) add.findViewById(R.id.et_alarm_name)).setText("");
        add.findViewById(R.id.tv_save).performClick();
        assertEquals(add.getString(R.string.tips_alarm_name_not_null), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, started.speaker.frames().size());
        assertFalse(add.isFinishing());

        add.findViewById(R.id.ll_back).performClick();
        // First bell (15) at the default volume 9, switched off.
        started.assertSent(1, "AAFB0F0900");
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
        assertNull(shadowOf(add).getResultIntent());
    }

    @Test
    public void ringGridShowsEveryBellOfTheJsonWithItsIcon() {
        // There is one cell per bell, in order: the names run from Alarm 1 to Alarm 6, and each
        // cell's icon is built from the matching mipmap.
        RecyclerView grid = openAdd().findViewById(R.id.rcv_alarm_ring_list);
        int[] icons = {R.mipmap.ic_alarm_01, R.mipmap.ic_alarm_02, R.mipmap.ic_alarm_03,
                R.mipmap.ic_alarm_04, R.mipmap.ic_alarm_05, R.mipmap.ic_alarm_06};
        assertEquals(icons.length, grid.getChildCount());
        for (int i = 0; i < icons.length; i++) {
            View cell = grid.getChildAt(i);
            assertEquals("Alarm " + (i + 1), ((TextView) cell.findViewById(R.id.tv_bell_name)).getText().toString());
            ImageView icon = cell.findViewById(R.id.iv_bell_power);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    private AddAlarmActivity openAdd() {
        tab(R.id.tv_add_work).performClick();
        // Takes the started intent without its request code, for tests that never feed a result
        // back.
        return StartedApp.open(AddAlarmActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private View tab(int id) {
        // requireView throws IllegalStateException if the alarm fragment has no view yet, so these
        // lookups rely on start having opened the tab.
        return main.mAlarmFragment.requireView().findViewById(id);
    }
}
