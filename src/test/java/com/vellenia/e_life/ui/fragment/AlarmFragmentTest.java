/*
 * Exercises the alarm tab of the main screen. It checks the queries sent when the tab opens and
 * how BBFF alarm replies and BBFC sleep replies fill its two lists and the repository. It also
 * covers what the power buttons, long-press delete and the add button do. Each test launches a
 * fresh app; most then connect and open the tab. Replies update both the list on screen and the
 * stored entries, keyed by the device MAC. The tab opens on the sleep list, and tapping ll_alarm
 * switches to the alarm list, which is why several tests tap it before acting on alarms.
 */
package com.vellenia.e_life.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vellenia.e_life.MainActivity;
import com.vellenia.e_life.R;
import com.vellenia.e_life.StartedApp;
import com.vellenia.e_life.entity.AlarmWorkInfo;
import com.vellenia.speaker.SpeakerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The alarm tab: the device's lists, switching and deleting entries, and the add button's rules. */
@RunWith(RobolectricTestRunner.class)
public class AlarmFragmentTest {
    /**
     * Repository lookups are keyed by this address, the connected device's MAC.
     */
    private static final String MAC = SpeakerStandIn.MAC;
    /** Alarm 2: on, 07:30, bell 15, sunrise on, 60 min, volume 20. */
    private static final String ALARM = "BBFF0201071E0F01021400FF";
    /** Sleep timer 1: on, 30 min, sound 11, sunset off, 22:10, volume 9. */
    private static final String SLEEP = "BBFC0101000B00160A0900FF";
    private StartedApp started;
    private MainActivity main;

    @Before
    public void start() {
        started = new StartedApp();
        main = started.launch();
    }

    @Test
    public void showingTheTabQueriesTheDeviceAndItsRepliesFillBothLists() {
        started.connect();
        // Counting frames before opening the tab shows it sends exactly one query at once.
        int sent = started.speaker.frames().size();
        showAlarmTab(0);
        assertEquals(sent + 1, started.speaker.frames().size());
        // The alarm query goes out at once and the sleep query only after a delay, hence the idle
        // before checking for it.
        started.assertSent(1, "AAFF00");
        StartedApp.idle(500);
        started.assertSent(1, "AAFC00");

        // Both replies arrive together and fill their own list and stored entry; minute 30 comes
        // from the alarm's 1E and sound 11 from the sleep's 0B.
        started.reply(ALARM, SLEEP);
        assertEquals(1, list(R.id.lv_alarm).getCount());
        assertEquals(1, list(R.id.lv_sleep).getCount());
        assertEquals(30, StartedApp.repository().findAlarmWorkInfoById(MAC, 2).getMinute());
        assertEquals(11, StartedApp.repository().findSleepingWorkInfoById(MAC, 1).getMusic_id());
        // The same id again updates that entry.
        started.reply("BBFF0201081E0F01021400FF");
        // Hour 08 replaces 07 in the one row, both on screen and in storage, instead of adding a
        // second row.
        assertEquals(1, list(R.id.lv_alarm).getCount());
        assertEquals(8, ((AlarmWorkInfo) list(R.id.lv_alarm).getItemAtPosition(0)).getHour());
        assertEquals(8, StartedApp.repository().findAlarmWorkInfoById(MAC, 2).getHour());

        // After the link drops, both lists are emptied on the next idle.
        started.speaker.drop();
        StartedApp.idle(0);
        assertEquals(0, list(R.id.lv_alarm).getCount());
        assertEquals(0, list(R.id.lv_sleep).getCount());
    }

    @Test
    public void powerButtonsSwitchAnEntryAndSendItsFields() {
        started.connect();
        // 600 ms covers the delayed sleep query, so both lists are ready before the replies.
        showAlarmTab(600);
        started.reply(ALARM, SLEEP);
        View alarmPower = power(R.id.lv_alarm);
        alarmPower.performClick();
        // The frame keeps id 02, sets the on byte to 00 and repeats the alarm's other fields,
        // 071E0F010214, as stored.
        started.assertSent(1, "AAFE0200071E0F010214");
        assertEquals(0, StartedApp.repository().findAlarmWorkInfoById(MAC, 2).getIsAlarmOpen());
        // The row is drawn anew from the adapter, so the button shows the updated entry.
        assertFalse(power(R.id.lv_alarm).isSelected());

        power(R.id.lv_sleep).performClick();
        // Same shape for sleep: id 01, on 00, then the stored fields 000B00160A09.
        started.assertSent(1, "AAFA0100000B00160A09");
        assertFalse(power(R.id.lv_sleep).isSelected());
        assertEquals(0, StartedApp.repository().findSleepingWorkInfoById(MAC, 1).getIsOpen());
    }

    @Test
    public void longPressDeletesAnEntryAfterConfirming() {
        started.connect();
        showAlarmTab(600);
        started.reply(ALARM, SLEEP);
        // The sleep list needs no switch, as the tab shows it first.
        longPress(list(R.id.lv_sleep));
        confirm(R.string.tips_delete_sleeping);
        // Sleep delete sends AAFD with id 01; the alarm delete below uses AAE1 with id 02.
        started.assertSent(1, "AAFD01");
        assertNull(StartedApp.repository().findSleepingWorkInfoById(MAC, 1));
        assertEquals(0, list(R.id.lv_sleep).getCount());

        view(R.id.ll_alarm).performClick();
        StartedApp.idle(100);
        longPress(list(R.id.lv_alarm));
        confirm(R.string.tips_delete_alarm);
        started.assertSent(1, "AAE102");
        assertNull(StartedApp.repository().findAlarmWorkInfoById(MAC, 2));
        assertEquals(0, list(R.id.lv_alarm).getCount());
    }

    @Test
    public void addingWithoutADeviceShowsTheNotConnectedToast() {
        showAlarmTab(600);
        view(R.id.ll_alarm).performClick();
        // Clearing first means the null check below sees only what the add tap might start.
        shadowOf(main).clearNextStartedActivities();
        view(R.id.tv_add_work).performClick();
        // showLongToast shows its own view, which holds the message.
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(main.getString(R.string.tips_device_unconnected), ((TextView) toast.getChildAt(0)).getText().toString());
        // Without a connection, the add button shows the toast and opens no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachListHoldsAtMostThreeEntries() {
        started.connect();
        showAlarmTab(600);
        // Ids 00, 01 and 02 of each kind fill both lists to three entries.
        started.reply("BBFF0001071E0F01021400FF", "BB12031D301287A6D890EEB3", ALARM,
                "BBFC0001000B00160A0900FF", SLEEP, "BBFC0201000B00160A0900FF");
        shadowOf(main).clearNextStartedActivities();
        view(R.id.tv_add_work).performClick();
        // The sleep list is showing, so its limit message comes first.
        assertEquals(main.getString(R.string.tips_add_max_sleeping), ShadowToast.getTextOfLatestToast());
        view(R.id.ll_alarm).performClick();
        view(R.id.tv_add_work).performClick();
        assertEquals(main.getString(R.string.tips_add_max_alarm), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void newAlarmTakesTheSmallestFreeStoredId() {
        started.connect();
        // Stored ids 0, 1 and 3 leave 2 as the smallest free one; the new alarm must take it, not
        // 4 or the count 3.
        for (int id : new int[]{0, 1, 3}) {
            StartedApp.repository().insert(new AlarmWorkInfo(id, MAC, 1, 7, 0, 15, 0, 0, 9));
        }
        showAlarmTab(600);
        view(R.id.ll_alarm).performClick();
        view(R.id.tv_add_work).performClick();
        // The add screen is started for a result, with the prepared entry in the "data" extra.
        AlarmWorkInfo data = (AlarmWorkInfo) shadowOf(main).getNextStartedActivityForResult().intent.getSerializableExtra("data");
        assertEquals(2, data.getAlarm_id());
    }

    @Test
    public void allZeroEntryIsAnEmptySlotAndSkipped() {
        started.connect();
        showAlarmTab(600);
        // Entries whose fields are all zero are neither listed nor stored.
        started.reply("BBFF000000000000000000FF", "BBFC000000000000000000FF");
        assertEquals(0, list(R.id.lv_alarm).getCount());
        assertEquals(0, list(R.id.lv_sleep).getCount());
        assertTrue(StartedApp.repository().findAllAlarmWorkInfo(MAC).isEmpty());
        assertTrue(StartedApp.repository().findAllSleepingWorkInfo(MAC).isEmpty());
    }

    /** MainActivity's alarm tab (the fragment has an ll_alarm of its own), then idles. */
    private void showAlarmTab(long millis) {
        ((View) main.findViewById(R.id.iv_alarm).getParent()).performClick();
        StartedApp.idle(millis);
    }

    private View view(int id) {
        // Looks inside the fragment's own view, so an id that MainActivity also has, such as
        // ll_alarm, finds the fragment's copy.
        return main.mAlarmFragment.requireView().findViewById(id);
    }

    private ListView list(int id) {
        return (ListView) view(id);
    }

    /** The power button of the list's first row, as its adapter draws it. */
    private View power(int listId) {
        ListView list = list(listId);
        // Asks the adapter for a fresh row instead of reading the list's child, so the state
        // checked is what the adapter would draw now.
        return list.getAdapter().getView(0, null, list).findViewById(R.id.iv_power);
    }

    /** The tips dialog asks the question; OK confirms. */
    private void confirm(int question) {
        Dialog dialog = StartedApp.latestDialog();
        // The question is checked first, so confirming the wrong dialog fails the test.
        assertEquals(main.getString(question), ((TextView) dialog.findViewById(R.id.tv_tips_content)).getText().toString());
        dialog.findViewById(R.id.tv_change).performClick();
    }

    /** Holds a finger on the first row past the long-press timeout. */
    private static void longPress(ListView list) {
        View row = list.getChildAt(0);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Down and up share one down time so they form a single gesture; the 1000 ms idle outlasts
        // the long-press timeout.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        StartedApp.idle(1000);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        StartedApp.idle(0);
    }
}
