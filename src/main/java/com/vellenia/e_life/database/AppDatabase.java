/*
 * Declares the Room database at schema version 1, with one table per listed entity and one DAO
 * getter per table. AppDatabase_Impl overrides the getters so that each one hands out a single,
 * lazily built DAO.
 */
package com.vellenia.e_life.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.vellenia.e_life.database.dao.AlarmWorkInfoDao;
import com.vellenia.e_life.database.dao.DeviceInfoDao;
import com.vellenia.e_life.database.dao.SleepingWorkInfoDao;
import com.vellenia.e_life.entity.AlarmWorkInfo;
import com.vellenia.e_life.entity.DeviceInfo;
import com.vellenia.e_life.entity.SleepingWorkInfo;

/**
 * The app's Room database. Its code is committed in AppDatabase_Impl, which Room.databaseBuilder
 * finds by name; no annotation processor runs in this build.
 */
@Database(entities = {AlarmWorkInfo.class, SleepingWorkInfo.class, DeviceInfo.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AlarmWorkInfoDao alarmWorkInfoDao();

    public abstract SleepingWorkInfoDao sleepingWorkInfoDao();

    public abstract DeviceInfoDao deviceInfoDao();
}
