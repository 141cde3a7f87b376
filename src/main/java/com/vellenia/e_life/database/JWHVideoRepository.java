/*
 * Holds the single Room database for the process and forwards each read and write to the matching
 * DAO, adding no logic of its own. getInstance must run before any other call. The database is
 * bound to the application context, so an Activity passed in is not kept alive.
 */
package com.vellenia.e_life.database;

import android.content.Context;

import androidx.room.Room;

import com.vellenia.e_life.entity.AlarmWorkInfo;
import com.vellenia.e_life.entity.DeviceInfo;
import com.vellenia.e_life.entity.SleepingWorkInfo;

import java.util.List;

/**
 * The app's one way into its database. Every call runs at once on the caller's thread (the
 * screens call it on the main thread and use the result right away), so the database allows main
 * thread queries.
 */
public class JWHVideoRepository {
    /**
     * Set once by getInstance; volatile so the unlocked null check sees a fully built repository.
     */
    private static volatile JWHVideoRepository sInstance;

    private final AppDatabase mDatabase;

    private JWHVideoRepository(Context context) {
        // Room does not open the file here; e_life.db is created or opened on the first DAO call.
        mDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "e_life.db")
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Later calls ignore their context argument and return the instance built by the first call.
     */
    public static JWHVideoRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (JWHVideoRepository.class) {
                if (sInstance == null) {
                    sInstance = new JWHVideoRepository(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The stored device with this Bluetooth address, or null.
     */
    public DeviceInfo findDeviceInfoByAddress(String address) {
        // A null address finds nothing, because mac=NULL is never true in SQL, so the result is
        // null.
        return mDatabase.deviceInfoDao().query(address);
    }

    /**
     * An id of 0 gets a new id from SQLite. A nonzero id that already exists makes the insert
     * abort with an exception.
     */
    public void insert(DeviceInfo deviceInfo) {
        mDatabase.deviceInfoDao().insert(deviceInfo);
    }

    /**
     * Matches the row by id, so the entity must have been read from the repository.
     */
    public void update(DeviceInfo deviceInfo) {
        mDatabase.deviceInfoDao().update(deviceInfo);
    }

    /**
     * The device's alarms, newest first; empty, never null.
     */
    public List<AlarmWorkInfo> findAllAlarmWorkInfo(String mac) {
        return mDatabase.alarmWorkInfoDao().findAll(mac);
    }

    /**
     * The device's sleep timers, newest first; empty, never null.
     */
    public List<SleepingWorkInfo> findAllSleepingWorkInfo(String mac) {
        return mDatabase.sleepingWorkInfoDao().findAll(mac);
    }

    /**
     * The alarm with this device-side id, or null.
     */
    public AlarmWorkInfo findAlarmWorkInfoById(String mac, int alarm_id) {
        return mDatabase.alarmWorkInfoDao().query(mac, alarm_id);
    }

    /**
     * The sleep timer with this device-side id, or null.
     */
    public SleepingWorkInfo findSleepingWorkInfoById(String mac, int sleeping_id) {
        return mDatabase.sleepingWorkInfoDao().query(mac, sleeping_id);
    }

    public void insert(AlarmWorkInfo alarmWorkInfo) {
        mDatabase.alarmWorkInfoDao().insert(alarmWorkInfo);
    }

    public void update(AlarmWorkInfo alarmWorkInfo) {
        mDatabase.alarmWorkInfoDao().update(alarmWorkInfo);
    }

    public void insert(SleepingWorkInfo sleepingWorkInfo) {
        mDatabase.sleepingWorkInfoDao().insert(sleepingWorkInfo);
    }

    public void update(SleepingWorkInfo sleepingWorkInfo) {
        mDatabase.sleepingWorkInfoDao().update(sleepingWorkInfo);
    }

    public void deleteAlarmWorkInfo(String mac, int alarm_id) {
        mDatabase.alarmWorkInfoDao().delete(mac, alarm_id);
    }

    public void deleteSleepingWorkInfo(String mac, int sleeping_id) {
        // Removes only the timer that matches both the device and its device-side id, and a
        // non-matching pair deletes nothing. A null mac matches no row.
        mDatabase.sleepingWorkInfoDao().delete(mac, sleeping_id);
    }
}
