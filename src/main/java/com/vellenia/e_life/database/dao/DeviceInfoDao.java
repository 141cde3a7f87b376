/*
 * Declares Room data access for DeviceInfo rows: batch insert, delete and update of entities,
 * removal and lookup by MAC, and a full listing with the highest id first.
 */
package com.vellenia.e_life.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.vellenia.e_life.entity.DeviceInfo;

import java.util.List;

@Dao
public interface DeviceInfoDao {

    @Insert
    void insert(DeviceInfo... deviceInfos);

    @Delete
    void delete(DeviceInfo... deviceInfos);

    @Update
    void update(DeviceInfo... deviceInfos);

    @Query("delete from deviceinfo where mac=:mac")
    void delete(int mac);

    /**
     * Returns a single DeviceInfo for the given MAC text, or null when no row matches.
     */
    @Query("select * from deviceinfo where mac=:macNo")
    DeviceInfo query(String macNo);

    @Query("select * from DeviceInfo where mac=:mac")
    DeviceInfo query(int mac);

    @Query("select * from DeviceInfo order by id desc")
    List<DeviceInfo> findAll();
}
