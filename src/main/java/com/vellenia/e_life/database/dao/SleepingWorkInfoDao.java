/*
 * Declares the reads and writes on SleepingWorkInfo rows, which Room's implementation runs as
 * written. Every lookup filters on device_mac, either for a given address or for NULL.
 */
package com.vellenia.e_life.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.vellenia.e_life.entity.SleepingWorkInfo;

import java.util.List;

@Dao
public interface SleepingWorkInfoDao {

    /**
     * A row whose key already exists throws, and the whole batch is rolled back.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(SleepingWorkInfo... sleepingWorkInfos);

    @Delete
    void delete(SleepingWorkInfo... sleepingWorkInfos);

    @Update
    void update(SleepingWorkInfo... sleepingWorkInfos);

    /**
     * Matches nothing when device_mac is null, since = never equals NULL in SQL. queryNullMac uses
     * "is null" to reach those rows.
     */
    @Query("delete from SleepingWorkInfo where device_mac=:device_mac and sleeping_id=:sleeping_id")
    void delete(String device_mac, int sleeping_id);

    @Query("select * from SleepingWorkInfo where device_mac=:device_mac and sleeping_id=:sleeping_id")
    SleepingWorkInfo query(String device_mac, int sleeping_id);

    /**
     * The first open timer of the device, or null.
     */
    @Query("select * from SleepingWorkInfo where device_mac=:device_mac and isOpen=1")
    SleepingWorkInfo query(String device_mac);

    /**
     * Highest id first, which is the most recently inserted row when ids are auto-assigned.
     */
    @Query("select * from SleepingWorkInfo where device_mac=:device_mac order by id desc")
    List<SleepingWorkInfo> findAll(String device_mac);

    @Query("select * from SleepingWorkInfo where device_mac is null order by id desc")
    List<SleepingWorkInfo> queryNullMac();

    @Query("select * from SleepingWorkInfo where device_mac is null and sleeping_id=:sleeping_id")
    SleepingWorkInfo queryNullMac(int sleeping_id);
}
