/*
 * Declares the Room data-access contract for alarm rows: batch insert, delete and update of whole
 * entities, plus removal and lookups by device MAC and alarm id. The keyed queries compare
 * device_mac with =, which never matches a NULL MAC, so alarms stored without a MAC are read
 * through the queryNullMac methods.
 */
package com.vellenia.e_life.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.vellenia.e_life.entity.AlarmWorkInfo;

import java.util.List;

@Dao
public interface AlarmWorkInfoDao {

    /**
     * ABORT makes a conflicting row throw and undo the call instead of replacing the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(AlarmWorkInfo... alarmWorkInfos);

    @Delete
    void delete(AlarmWorkInfo... alarmWorkInfos);

    @Update
    void update(AlarmWorkInfo... alarmWorkInfos);

    @Query("delete from AlarmWorkInfo where device_mac=:device_mac and alarm_id=:alarm_id")
    void delete(String device_mac,int alarm_id);

    @Query("select * from AlarmWorkInfo where device_mac=:device_mac and alarm_id=:alarm_id")
    AlarmWorkInfo query(String device_mac, int alarm_id);

    @Query("select * from AlarmWorkInfo where device_mac is null and alarm_id=:alarm_id")
    AlarmWorkInfo queryNullMac(int alarm_id);

    @Query("select * from AlarmWorkInfo where device_mac is null")
    List<AlarmWorkInfo> queryNullMac();

    /**
     * Highest id first; for example, ids 2, 9 and 5 come back as 9, 5, 2.
     */
    @Query("select * from AlarmWorkInfo where device_mac=:device_mac order by id desc")
    List<AlarmWorkInfo> findAll(String device_mac);
}
