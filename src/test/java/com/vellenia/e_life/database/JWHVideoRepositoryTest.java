/*
 * Checks the repository against a real database under Robolectric. Device aliases are looked up by
 * address; alarms and sleep timers are kept per device address, looked up by address and id,
 * listed with the later id first and deleted one at a time. A lookup that finds nothing returns
 * null, and the list for an unknown address is empty rather than null.
 */
package com.vellenia.e_life.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vellenia.e_life.entity.AlarmWorkInfo;
import com.vellenia.e_life.entity.DeviceInfo;
import com.vellenia.e_life.entity.SleepingWorkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JWHVideoRepositoryTest {
    /**
     * Every stored record belongs to this address. A second address that differs only in its last
     * byte checks that lookups filter by address.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private JWHVideoRepository mRepository;

    @Before
    public void setUp() throws Exception {
        // The singleton outlives the test's Application; start each test on a fresh database.
        Field instance = JWHVideoRepository.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        mRepository = JWHVideoRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deviceAliasIsStoredAndFoundByAddress() {
        DeviceInfo deviceInfo = new DeviceInfo("E-Life BLE", MAC);
        deviceInfo.setAlias("E-Life BLE");
        mRepository.insert(deviceInfo);

        // The update goes through the object read back, not the one inserted, so the test covers a
        // row loaded from the database.
        DeviceInfo stored = mRepository.findDeviceInfoByAddress(MAC);
        stored.setAlias("Bedroom");
        mRepository.update(stored);

        DeviceInfo found = mRepository.findDeviceInfoByAddress(MAC);
        assertEquals("Bedroom", found.getAlias());
        assertEquals(MAC, found.getAddress());
        assertNull(mRepository.findDeviceInfoByAddress("AA:BB:CC:DD:EE:02"));
    }

    @Test
    public void alarmsAreStoredFoundListedNewestFirstAndDeleted() {
        // The alarm id comes first, the address second and the hour fourth, as getHour on id 2
        // returning 8 shows.
        mRepository.insert(new AlarmWorkInfo(1, MAC, 1, 7, 30, 15, 0, 0, 9));
        mRepository.insert(new AlarmWorkInfo(2, MAC, 1, 8, 15, 16, 1, 2, 5));

        AlarmWorkInfo second = mRepository.findAlarmWorkInfoById(MAC, 2);
        assertEquals(8, second.getHour());
        second.setName("Work");
        mRepository.update(second);
        List<AlarmWorkInfo> alarms = mRepository.findAllAlarmWorkInfo(MAC);
        assertEquals(2, alarms.size());
        // Index 0 is id 2, the record inserted last, so the renamed alarm comes first and id 1
        // second.
        assertEquals("Work", alarms.get(0).getName());
        assertEquals(1, alarms.get(1).getAlarm_id());

        // Deleting needs both the address and the id: only id 2 goes, and id 1 stays listed.
        mRepository.deleteAlarmWorkInfo(MAC, 2);
        assertNull(mRepository.findAlarmWorkInfoById(MAC, 2));
        assertEquals(1, mRepository.findAllAlarmWorkInfo(MAC).size());
        assertEquals(0, mRepository.findAllAlarmWorkInfo("AA:BB:CC:DD:EE:02").size());
    }

    @Test
    public void sleepTimersAreStoredFoundListedNewestFirstAndDeleted() {
        mRepository.insert(new SleepingWorkInfo(1, MAC, 1, 22, 0, 0, 3, 1, 6));
        mRepository.insert(new SleepingWorkInfo(2, MAC, 1, 23, 45, 3, 4, 0, 7));

        // The minute is the fifth constructor argument, and id 2 was built with 45.
        SleepingWorkInfo second = mRepository.findSleepingWorkInfoById(MAC, 2);
        assertEquals(45, second.getMinute());
        second.setTime(1);
        mRepository.update(second);
        List<SleepingWorkInfo> timers = mRepository.findAllSleepingWorkInfo(MAC);
        assertEquals(2, timers.size());
        assertEquals(1, timers.get(0).getTime());
        assertEquals(1, timers.get(1).getSleeping_id());

        mRepository.deleteSleepingWorkInfo(MAC, 2);
        assertNull(mRepository.findSleepingWorkInfoById(MAC, 2));
        assertEquals(1, mRepository.findAllSleepingWorkInfo(MAC).size());
    }
}
