/*
 * Stores and reads SleepingWorkInfo records in a table of the same name through Room, keyed by an
 * integer id and looked up by device_mac, sleeping_id and isOpen. The constructor builds four
 * reusable write helpers: an insert, a delete by id, an update by id, and a shared delete by
 * device and sleeping_id. All of them and every query run against the one RoomDatabase held in
 * __db. Each write method wraps its statements in a transaction that commits only if
 * setTransactionSuccessful is reached. Each read binds its arguments into a pooled
 * RoomSQLiteQuery, copies cursor rows column by column into new SleepingWorkInfo objects, then
 * closes the cursor and releases the query.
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

import com.vellenia.e_life.entity.SleepingWorkInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SleepingWorkInfoDao_Impl implements SleepingWorkInfoDao {
  /**
   * Database shared by every adapter, statement and query below; the write methods also begin and
   * end their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole objects as new rows; the same instance serves every insert call.
   */
  private final EntityInsertionAdapter<SleepingWorkInfo> __insertionAdapterOfSleepingWorkInfo;

  /**
   * Removes rows by matching only the id of each passed object; all other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<SleepingWorkInfo> __deletionAdapterOfSleepingWorkInfo;

  /**
   * Rewrites every column of the row whose id equals the passed object's id.
   */
  private final EntityDeletionOrUpdateAdapter<SleepingWorkInfo> __updateAdapterOfSleepingWorkInfo;

  /**
   * Single cached statement for removing rows by device_mac and sleeping_id, reused between calls
   * through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SleepingWorkInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepingWorkInfo = new EntityInsertionAdapter<SleepingWorkInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so an integer primary key can pick its own
        // value. For example, a fresh object with id 0 gets a key from the database, while an
        // object with id 7 is written as 7. OR ABORT makes a clash on an existing id fail the
        // statement with a constraint exception instead of replacing the row.
        return "INSERT OR ABORT INTO `SleepingWorkInfo` (`id`,`sleeping_id`,`device_mac`,`isOpen`,`name`,`hour`,`minute`,`time`,`music_type`,`music_name`,`music_id`,`is_sunset`,`sleeping_volume`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepingWorkInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSleeping_id());
        if (value.getDevice_mac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevice_mac());
        }
        stmt.bindLong(4, value.getIsOpen());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getHour());
        stmt.bindLong(7, value.getMinute());
        stmt.bindLong(8, value.getTime());
        stmt.bindLong(9, value.getMusic_type());
        if (value.getMusic_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMusic_name());
        }
        stmt.bindLong(11, value.getMusic_id());
        stmt.bindLong(12, value.getIs_sunset());
        stmt.bindLong(13, value.getSleeping_volume());
      }
    };
    this.__deletionAdapterOfSleepingWorkInfo = new EntityDeletionOrUpdateAdapter<SleepingWorkInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes; an object whose id is not in the table deletes
        // nothing and raises no error.
        return "DELETE FROM `SleepingWorkInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepingWorkInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSleepingWorkInfo = new EntityDeletionOrUpdateAdapter<SleepingWorkInfo>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id itself, and the WHERE clause uses a fourteenth parameter, so
        // positions 1 to 13 carry the new values and position 14 selects the row.
        return "UPDATE OR ABORT `SleepingWorkInfo` SET `id` = ?,`sleeping_id` = ?,`device_mac` = ?,`isOpen` = ?,`name` = ?,`hour` = ?,`minute` = ?,`time` = ?,`music_type` = ?,`music_name` = ?,`music_id` = ?,`is_sunset` = ?,`sleeping_volume` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepingWorkInfo value) {
        // Binding order mirrors the insert adapter for positions 1 to 13, with the same null
        // handling for the three String columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSleeping_id());
        if (value.getDevice_mac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevice_mac());
        }
        stmt.bindLong(4, value.getIsOpen());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getHour());
        stmt.bindLong(7, value.getMinute());
        stmt.bindLong(8, value.getTime());
        stmt.bindLong(9, value.getMusic_type());
        if (value.getMusic_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMusic_name());
        }
        stmt.bindLong(11, value.getMusic_id());
        stmt.bindLong(12, value.getIs_sunset());
        stmt.bindLong(13, value.getSleeping_volume());
        // The id is bound a second time for the WHERE clause; since both bindings read the same
        // getter, the key never changes and an id absent from the table updates nothing.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches every row with this device and sleeping_id, so one call can remove several rows.
        // A null mac binds NULL, and "= NULL" matches no row in SQL, so nothing is deleted; rows
        // whose mac is null are reached only by the queryNullMac methods.
        final String _query = "delete from SleepingWorkInfo where device_mac=? and sleeping_id=?";
        return _query;
      }
    };
  }

  /**
   * All objects are inserted inside one transaction. If any insert aborts, the exception skips
   * setTransactionSuccessful and endTransaction rolls back every row from this call. An empty
   * array commits an empty transaction. Generated ids are not written back into the passed
   * objects.
   */
  @Override
  public void insert(final SleepingWorkInfo... sleepingWorkInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSleepingWorkInfo.insert(sleepingWorkInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete-by-id statement once per object inside a single transaction, so
   * a failure partway rolls back the earlier deletions as well.
   */
  @Override
  public void delete(final SleepingWorkInfo... sleepingWorkInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSleepingWorkInfo.handleMultiple(sleepingWorkInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each object is updated by its id in one transaction; objects whose id has no row are skipped
   * silently, and a failure undoes the whole batch.
   */
  @Override
  public void update(final SleepingWorkInfo... sleepingWorkInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSleepingWorkInfo.handleMultiple(sleepingWorkInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Arguments are bound before the transaction starts. The finally block ends the transaction
   * first, which rolls back if executeUpdateDelete threw. It then releases the statement so the
   * next call can reuse the cached instance instead of building a new one.
   */
  @Override
  public void delete(final String device_mac, final int sleeping_id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, or a fresh one if another caller still holds it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (device_mac == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, device_mac);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sleeping_id);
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
   * Returns the first row matching both device_mac and sleeping_id, or null when none match. When
   * several rows match, the SQL sets no order, so which one comes back is not fixed. As with the
   * delete, a null mac finds nothing.
   */
  @Override
  public SleepingWorkInfo query(final String device_mac, final int sleeping_id) {
    final String _sql = "select * from SleepingWorkInfo where device_mac=? and sleeping_id=?";
    // The second argument is the number of placeholders; Room keeps query objects pooled by that
    // capacity, so release below must always run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (device_mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_mac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, sleeping_id);
    __db.assertNotSuspendingTransaction();
    // Reads straight from the live cursor without copying it and with no cancellation signal; the
    // cursor must stay open until every column is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the table lacks that column, so a schema
      // missing one of these thirteen names fails here rather than returning partial data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSleepingId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping_id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfIsSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sunset");
      final int _cursorIndexOfSleepingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping_volume");
      final SleepingWorkInfo _result;
      // moveToFirst returns false on an empty result, which is the only path to a null return.
      if(_cursor.moveToFirst()) {
        _result = new SleepingWorkInfo();
        // Integer columns are read with getInt, so a NULL stored in one arrives as 0, while
        // getString returns null for NULL text columns.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setSleeping_id(_cursor.getInt(_cursorIndexOfSleepingId));
        _result.setDevice_mac(_cursor.getString(_cursorIndexOfDeviceMac));
        _result.setIsOpen(_cursor.getInt(_cursorIndexOfIsOpen));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setHour(_cursor.getInt(_cursorIndexOfHour));
        _result.setMinute(_cursor.getInt(_cursorIndexOfMinute));
        _result.setTime(_cursor.getInt(_cursorIndexOfTime));
        _result.setMusic_type(_cursor.getInt(_cursorIndexOfMusicType));
        _result.setMusic_name(_cursor.getString(_cursorIndexOfMusicName));
        _result.setMusic_id(_cursor.getInt(_cursorIndexOfMusicId));
        _result.setIs_sunset(_cursor.getInt(_cursorIndexOfIsSunset));
        _result.setSleeping_volume(_cursor.getInt(_cursorIndexOfSleepingVolume));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released only after the cursor is closed, returning it to the shared pool for
      // reuse.
      _statement.release();
    }
  }

  /**
   * Returns the first row for this device whose isOpen column equals exactly 1, or null. Rows with
   * any other isOpen value, such as 0 or 2, are never returned, and with several open rows the
   * pick is unordered.
   */
  @Override
  public SleepingWorkInfo query(final String device_mac) {
    final String _sql = "select * from SleepingWorkInfo where device_mac=? and isOpen=1";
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
      final int _cursorIndexOfSleepingId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping_id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfIsSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sunset");
      final int _cursorIndexOfSleepingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping_volume");
      final SleepingWorkInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new SleepingWorkInfo();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setSleeping_id(_cursor.getInt(_cursorIndexOfSleepingId));
        _result.setDevice_mac(_cursor.getString(_cursorIndexOfDeviceMac));
        _result.setIsOpen(_cursor.getInt(_cursorIndexOfIsOpen));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setHour(_cursor.getInt(_cursorIndexOfHour));
        _result.setMinute(_cursor.getInt(_cursorIndexOfMinute));
        _result.setTime(_cursor.getInt(_cursorIndexOfTime));
        _result.setMusic_type(_cursor.getInt(_cursorIndexOfMusicType));
        _result.setMusic_name(_cursor.getString(_cursorIndexOfMusicName));
        _result.setMusic_id(_cursor.getInt(_cursorIndexOfMusicId));
        _result.setIs_sunset(_cursor.getInt(_cursorIndexOfIsSunset));
        _result.setSleeping_volume(_cursor.getInt(_cursorIndexOfSleepingVolume));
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
   * Lists every row for one device with the highest id first. The result is empty, not null, when
   * nothing matches, including when the mac is null.
   */
  @Override
  public List<SleepingWorkInfo> findAll(final String device_mac) {
    final String _sql = "select * from SleepingWorkInfo where device_mac=? order by id desc";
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
      final int _cursorIndexOfSleepingId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping_id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfIsSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sunset");
      final int _cursorIndexOfSleepingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping_volume");
      // The list is sized from the row count so it need not grow while rows are added.
      final List<SleepingWorkInfo> _result = new ArrayList<SleepingWorkInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and skips
      // entirely on an empty cursor.
      while(_cursor.moveToNext()) {
        final SleepingWorkInfo _item;
        _item = new SleepingWorkInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSleeping_id(_cursor.getInt(_cursorIndexOfSleepingId));
        _item.setDevice_mac(_cursor.getString(_cursorIndexOfDeviceMac));
        _item.setIsOpen(_cursor.getInt(_cursorIndexOfIsOpen));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setHour(_cursor.getInt(_cursorIndexOfHour));
        _item.setMinute(_cursor.getInt(_cursorIndexOfMinute));
        _item.setTime(_cursor.getInt(_cursorIndexOfTime));
        _item.setMusic_type(_cursor.getInt(_cursorIndexOfMusicType));
        _item.setMusic_name(_cursor.getString(_cursorIndexOfMusicName));
        _item.setMusic_id(_cursor.getInt(_cursorIndexOfMusicId));
        _item.setIs_sunset(_cursor.getInt(_cursorIndexOfIsSunset));
        _item.setSleeping_volume(_cursor.getInt(_cursorIndexOfSleepingVolume));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists rows with no device, newest id first. The filter uses IS NULL because "= ?" cannot match
   * NULL, and the query has no placeholders, hence an argument count of 0.
   */
  @Override
  public List<SleepingWorkInfo> queryNullMac() {
    final String _sql = "select * from SleepingWorkInfo where device_mac is null order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSleepingId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping_id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfIsSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sunset");
      final int _cursorIndexOfSleepingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping_volume");
      final List<SleepingWorkInfo> _result = new ArrayList<SleepingWorkInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SleepingWorkInfo _item;
        _item = new SleepingWorkInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSleeping_id(_cursor.getInt(_cursorIndexOfSleepingId));
        _item.setDevice_mac(_cursor.getString(_cursorIndexOfDeviceMac));
        _item.setIsOpen(_cursor.getInt(_cursorIndexOfIsOpen));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setHour(_cursor.getInt(_cursorIndexOfHour));
        _item.setMinute(_cursor.getInt(_cursorIndexOfMinute));
        _item.setTime(_cursor.getInt(_cursorIndexOfTime));
        _item.setMusic_type(_cursor.getInt(_cursorIndexOfMusicType));
        _item.setMusic_name(_cursor.getString(_cursorIndexOfMusicName));
        _item.setMusic_id(_cursor.getInt(_cursorIndexOfMusicId));
        _item.setIs_sunset(_cursor.getInt(_cursorIndexOfIsSunset));
        _item.setSleeping_volume(_cursor.getInt(_cursorIndexOfSleepingVolume));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SleepingWorkInfo queryNullMac(final int sleeping_id) {
    // Finds the record for one sleeping_id among rows whose mac is null; this is the only lookup
    // by sleeping_id that can reach such rows.
    final String _sql = "select * from SleepingWorkInfo where device_mac is null and sleeping_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sleeping_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSleepingId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping_id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfIsSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sunset");
      final int _cursorIndexOfSleepingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping_volume");
      final SleepingWorkInfo _result;
      // As in the other single-row lookups, an empty result yields null and only the first of
      // several matches is mapped.
      if(_cursor.moveToFirst()) {
        _result = new SleepingWorkInfo();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setSleeping_id(_cursor.getInt(_cursorIndexOfSleepingId));
        _result.setDevice_mac(_cursor.getString(_cursorIndexOfDeviceMac));
        _result.setIsOpen(_cursor.getInt(_cursorIndexOfIsOpen));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setHour(_cursor.getInt(_cursorIndexOfHour));
        _result.setMinute(_cursor.getInt(_cursorIndexOfMinute));
        _result.setTime(_cursor.getInt(_cursorIndexOfTime));
        _result.setMusic_type(_cursor.getInt(_cursorIndexOfMusicType));
        _result.setMusic_name(_cursor.getString(_cursorIndexOfMusicName));
        _result.setMusic_id(_cursor.getInt(_cursorIndexOfMusicId));
        _result.setIs_sunset(_cursor.getInt(_cursorIndexOfIsSunset));
        _result.setSleeping_volume(_cursor.getInt(_cursorIndexOfSleepingVolume));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
