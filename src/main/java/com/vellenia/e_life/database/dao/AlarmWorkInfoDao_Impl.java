/*
 * Implements the alarm DAO on a RoomDatabase. The constructor prepares an insert adapter, a
 * delete-by-id adapter, an update adapter and one reusable delete-by-MAC-and-alarm statement, all
 * bound to the same database. Write methods run inside a transaction that is marked successful
 * only after the work completes, so a thrown error rolls back the whole call. Read methods take a
 * pooled query object, bind the arguments and open a cursor. They map each row column by column
 * into a new AlarmWorkInfo, then close the cursor and return the query to the pool in finally
 * blocks.
 */
package com.vellenia.e_life.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vellenia.e_life.entity.AlarmWorkInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AlarmWorkInfoDao_Impl implements AlarmWorkInfoDao {
  /**
   * Database that every adapter and statement is bound to; it also supplies the begin, success and
   * end transaction calls used by the write methods.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlarmWorkInfo> __insertionAdapterOfAlarmWorkInfo;

  private final EntityDeletionOrUpdateAdapter<AlarmWorkInfo> __deletionAdapterOfAlarmWorkInfo;

  private final EntityDeletionOrUpdateAdapter<AlarmWorkInfo> __updateAdapterOfAlarmWorkInfo;

  /**
   * Compiled once and reused across calls to delete(String,int); each use must be released so that
   * the next call can acquire it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AlarmWorkInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Builds the INSERT for one entity and binds its 13 fields in column order; the bind indexes
    // must stay aligned with the column list in createQuery, or values land in the wrong columns.
    this.__insertionAdapterOfAlarmWorkInfo = new EntityInsertionAdapter<AlarmWorkInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL and any other id as given, so an entity with id 0
        // is inserted without an explicit key (for an integer primary key, SQLite then assigns the
        // next row id) while id 7 is inserted as 7; OR ABORT makes a conflict throw.
        return "INSERT OR ABORT INTO `AlarmWorkInfo` (`id`,`alarm_id`,`device_mac`,`name`,`hour`,`minute`,`ring_type`,`ring_id`,`ring_name`,`isSunriseOpen`,`isAlarmOpen`,`duration`,`sound_volume`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmWorkInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAlarm_id());
        // The three text columns are bound as SQL NULL when the getter returns null; the int
        // columns are bound directly, so they never receive NULL from this path.
        if (value.getDevice_mac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevice_mac());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getHour());
        stmt.bindLong(6, value.getMinute());
        stmt.bindLong(7, value.getRing_type());
        stmt.bindLong(8, value.getRing_id());
        if (value.getRing_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRing_name());
        }
        stmt.bindLong(10, value.getIsSunriseOpen());
        stmt.bindLong(11, value.getIsAlarmOpen());
        stmt.bindLong(12, value.getDuration());
        stmt.bindLong(13, value.getSound_volume());
      }
    };
    // Deletes match on id alone, so every other field of the passed entity is ignored.
    this.__deletionAdapterOfAlarmWorkInfo = new EntityDeletionOrUpdateAdapter<AlarmWorkInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AlarmWorkInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmWorkInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites every column of the row whose id equals the entity's id; slots 1 and 14 both take
    // that id, so the key itself stays unchanged.
    this.__updateAdapterOfAlarmWorkInfo = new EntityDeletionOrUpdateAdapter<AlarmWorkInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AlarmWorkInfo` SET `id` = ?,`alarm_id` = ?,`device_mac` = ?,`name` = ?,`hour` = ?,`minute` = ?,`ring_type` = ?,`ring_id` = ?,`ring_name` = ?,`isSunriseOpen` = ?,`isAlarmOpen` = ?,`duration` = ?,`sound_volume` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmWorkInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAlarm_id());
        if (value.getDevice_mac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevice_mac());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getHour());
        stmt.bindLong(6, value.getMinute());
        stmt.bindLong(7, value.getRing_type());
        stmt.bindLong(8, value.getRing_id());
        if (value.getRing_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRing_name());
        }
        stmt.bindLong(10, value.getIsSunriseOpen());
        stmt.bindLong(11, value.getIsAlarmOpen());
        stmt.bindLong(12, value.getDuration());
        stmt.bindLong(13, value.getSound_volume());
        stmt.bindLong(14, value.getId());
      }
    };
    // Only the SQL is defined here; the two parameters are bound on each call in
    // delete(String,int).
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AlarmWorkInfo where device_mac=? and alarm_id=?";
        return _query;
      }
    };
  }

  /**
   * The whole array is inserted in one transaction. If any element throws,
   * setTransactionSuccessful is never reached and endTransaction rolls back the rows already
   * inserted by this call. An empty array commits with no change.
   */
  @Override
  public void insert(AlarmWorkInfo... alarmWorkInfos) {
    // Refuses to run this blocking call while a suspending Room transaction is active on the
    // calling context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlarmWorkInfo.insert(alarmWorkInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each entity is deleted by its id in turn; an id with no matching row is skipped without error,
   * and all the deletes commit or roll back together.
   */
  @Override
  public void delete(AlarmWorkInfo... alarmWorkInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAlarmWorkInfo.handleMultiple(alarmWorkInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional pattern as insert; an entity whose id matches no row changes nothing, and
   * the other entities in the array are still updated.
   */
  @Override
  public void update(AlarmWorkInfo... alarmWorkInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAlarmWorkInfo.handleMultiple(alarmWorkInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The parameters are bound on the shared statement before the transaction begins; the statement
   * is released in finally even if the delete throws.
   */
  @Override
  public void delete(String device_mac, int alarm_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null MAC is bound as NULL, but device_mac = NULL is never true in SQL, so delete(null, n)
    // removes no rows; rows without a MAC can still be removed by id through
    // delete(AlarmWorkInfo...).
    if (device_mac == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, device_mac);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, alarm_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns the first matching row or null. The query has no ORDER BY, so if several rows share
   * the MAC and alarm id, which of them comes first is not fixed.
   */
  @Override
  public AlarmWorkInfo query(String device_mac, int alarm_id) {
    final String _sql = "select * from AlarmWorkInfo where device_mac=? and alarm_id=?";
    // Pooled query object with two argument slots; it must be released afterwards, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As with the delete, a null MAC matches nothing here; queryNullMac covers rows stored without
    // a MAC.
    if (device_mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_mac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, alarm_id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied; null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, so a result missing any of these columns
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfRingType = CursorUtil.getColumnIndexOrThrow(_cursor, "ring_type");
      final int _cursorIndexOfRingId = CursorUtil.getColumnIndexOrThrow(_cursor, "ring_id");
      final int _cursorIndexOfRingName = CursorUtil.getColumnIndexOrThrow(_cursor, "ring_name");
      final int _cursorIndexOfIsSunriseOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSunriseOpen");
      final int _cursorIndexOfIsAlarmOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmOpen");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSoundVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_volume");
      final AlarmWorkInfo _result;
      // Only the first row is mapped. getString yields null for NULL text columns, while getInt on
      // a NULL integer column yields 0 on Android cursors.
      if(_cursor.moveToFirst()) {
        _result = new AlarmWorkInfo();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setAlarm_id(_cursor.getInt(_cursorIndexOfAlarmId));
        _result.setDevice_mac(_cursor.getString(_cursorIndexOfDeviceMac));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setHour(_cursor.getInt(_cursorIndexOfHour));
        _result.setMinute(_cursor.getInt(_cursorIndexOfMinute));
        _result.setRing_type(_cursor.getInt(_cursorIndexOfRingType));
        _result.setRing_id(_cursor.getInt(_cursorIndexOfRingId));
        _result.setRing_name(_cursor.getString(_cursorIndexOfRingName));
        _result.setIsSunriseOpen(_cursor.getInt(_cursorIndexOfIsSunriseOpen));
        _result.setIsAlarmOpen(_cursor.getInt(_cursorIndexOfIsAlarmOpen));
        _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _result.setSound_volume(_cursor.getInt(_cursorIndexOfSoundVolume));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query also happen when mapping throws, so neither is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads one alarm stored without a MAC by using IS NULL, which, unlike a bound NULL compared
   * with =, does match; returns null when no such row exists.
   */
  @Override
  public AlarmWorkInfo queryNullMac(int alarm_id) {
    final String _sql = "select * from AlarmWorkInfo where device_mac is null and alarm_id=?";
    // One argument slot, because the NULL test is written into the SQL and only the alarm id is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alarm_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfRingType = CursorUtil.getColumnIndexOrThrow(_cursor, "ring_type");
      final int _cursorIndexOfRingId = CursorUtil.getColumnIndexOrThrow(_cursor, "ring_id");
      final int _cursorIndexOfRingName = CursorUtil.getColumnIndexOrThrow(_cursor, "ring_name");
      final int _cursorIndexOfIsSunriseOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSunriseOpen");
      final int _cursorIndexOfIsAlarmOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmOpen");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSoundVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_volume");
      final AlarmWorkInfo _result;
      // Example: with rows (id 3, MAC NULL, alarm 2) and (id 5, MAC set, alarm 2), queryNullMac(2)
      // maps only the row with id 3.
      if(_cursor.moveToFirst()) {
        _result = new AlarmWorkInfo();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setAlarm_id(_cursor.getInt(_cursorIndexOfAlarmId));
        _result.setDevice_mac(_cursor.getString(_cursorIndexOfDeviceMac));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setHour(_cursor.getInt(_cursorIndexOfHour));
        _result.setMinute(_cursor.getInt(_cursorIndexOfMinute));
        _result.setRing_type(_cursor.getInt(_cursorIndexOfRingType));
        _result.setRing_id(_cursor.getInt(_cursorIndexOfRingId));
        _result.setRing_name(_cursor.getString(_cursorIndexOfRingName));
        _result.setIsSunriseOpen(_cursor.getInt(_cursorIndexOfIsSunriseOpen));
        _result.setIsAlarmOpen(_cursor.getInt(_cursorIndexOfIsAlarmOpen));
        _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _result.setSound_volume(_cursor.getInt(_cursorIndexOfSoundVolume));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every alarm without a MAC. The query has no parameters, so it gets zero argument slots,
   * and with no ORDER BY the row order is not fixed.
   */
  @Override
  public List<AlarmWorkInfo> queryNullMac() {
    final String _sql = "select * from AlarmWorkInfo where device_mac is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfRingType = CursorUtil.getColumnIndexOrThrow(_cursor, "ring_type");
      final int _cursorIndexOfRingId = CursorUtil.getColumnIndexOrThrow(_cursor, "ring_id");
      final int _cursorIndexOfRingName = CursorUtil.getColumnIndexOrThrow(_cursor, "ring_name");
      final int _cursorIndexOfIsSunriseOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSunriseOpen");
      final int _cursorIndexOfIsAlarmOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmOpen");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSoundVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_volume");
      // Capacity is preset to the row count; an empty result gives an empty list, never null.
      final List<AlarmWorkInfo> _result = new ArrayList<AlarmWorkInfo>(_cursor.getCount());
      // moveToNext starts from the cursor's position before the first row, so each row is visited
      // exactly once.
      while(_cursor.moveToNext()) {
        final AlarmWorkInfo _item;
        _item = new AlarmWorkInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setAlarm_id(_cursor.getInt(_cursorIndexOfAlarmId));
        _item.setDevice_mac(_cursor.getString(_cursorIndexOfDeviceMac));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setHour(_cursor.getInt(_cursorIndexOfHour));
        _item.setMinute(_cursor.getInt(_cursorIndexOfMinute));
        _item.setRing_type(_cursor.getInt(_cursorIndexOfRingType));
        _item.setRing_id(_cursor.getInt(_cursorIndexOfRingId));
        _item.setRing_name(_cursor.getString(_cursorIndexOfRingName));
        _item.setIsSunriseOpen(_cursor.getInt(_cursorIndexOfIsSunriseOpen));
        _item.setIsAlarmOpen(_cursor.getInt(_cursorIndexOfIsAlarmOpen));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setSound_volume(_cursor.getInt(_cursorIndexOfSoundVolume));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the alarms for one MAC, highest id first. Passing null returns an empty list for the
   * same NULL-comparison reason as in query.
   */
  @Override
  public List<AlarmWorkInfo> findAll(String device_mac) {
    final String _sql = "select * from AlarmWorkInfo where device_mac=? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (device_mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfRingType = CursorUtil.getColumnIndexOrThrow(_cursor, "ring_type");
      final int _cursorIndexOfRingId = CursorUtil.getColumnIndexOrThrow(_cursor, "ring_id");
      final int _cursorIndexOfRingName = CursorUtil.getColumnIndexOrThrow(_cursor, "ring_name");
      final int _cursorIndexOfIsSunriseOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSunriseOpen");
      final int _cursorIndexOfIsAlarmOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmOpen");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSoundVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_volume");
      // Each row becomes a new AlarmWorkInfo appended in cursor order, which keeps the descending
      // id order of the SQL.
      final List<AlarmWorkInfo> _result = new ArrayList<AlarmWorkInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmWorkInfo _item;
        _item = new AlarmWorkInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setAlarm_id(_cursor.getInt(_cursorIndexOfAlarmId));
        _item.setDevice_mac(_cursor.getString(_cursorIndexOfDeviceMac));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setHour(_cursor.getInt(_cursorIndexOfHour));
        _item.setMinute(_cursor.getInt(_cursorIndexOfMinute));
        _item.setRing_type(_cursor.getInt(_cursorIndexOfRingType));
        _item.setRing_id(_cursor.getInt(_cursorIndexOfRingId));
        _item.setRing_name(_cursor.getString(_cursorIndexOfRingName));
        _item.setIsSunriseOpen(_cursor.getInt(_cursorIndexOfIsSunriseOpen));
        _item.setIsAlarmOpen(_cursor.getInt(_cursorIndexOfIsAlarmOpen));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setSound_volume(_cursor.getInt(_cursorIndexOfSoundVolume));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Resources are freed here whether the loop finishes or throws, matching the other reads.
      _cursor.close();
      _statement.release();
    }
  }
}
