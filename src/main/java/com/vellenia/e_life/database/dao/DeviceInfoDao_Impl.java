/*
 * Implements DeviceInfoDao with Room's adapters: writes bind an entity's fields to prepared
 * statements, and reads map each cursor row back through the (name, mac) constructor. Every batch
 * write runs in one transaction, so the batch either lands completely or not at all. The adapters
 * and the shared delete statement are built once in the constructor and reused for every call.
 * Statements borrowed for a call are handed back in finally blocks, even when the call fails.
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

import com.vellenia.e_life.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for DeviceInfo. Only id, name, mac and alias are columns; riss and connected are not
 * stored and read back as 0 and false.
 */
@SuppressWarnings("unchecked")
public final class DeviceInfoDao_Impl implements DeviceInfoDao {
  /**
   * The database passed in by AppDatabase_Impl; every statement and transaction in this class runs
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceInfo> __insertionAdapterOfDeviceInfo;

  private final EntityDeletionOrUpdateAdapter<DeviceInfo> __deletionAdapterOfDeviceInfo;

  private final EntityDeletionOrUpdateAdapter<DeviceInfo> __updateAdapterOfDeviceInfo;

  /**
   * One compiled statement reused across calls. acquire hands it out and release returns it, so
   * the next call can bind new values to it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DeviceInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceInfo = new EntityInsertionAdapter<DeviceInfo>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns the next id.
        return "INSERT OR ABORT INTO `DeviceInfo` (`id`,`name`,`mac`,`alias`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceInfo value) {
        // Parameter order must follow the column list in createQuery: 1 is id, 2 is name, 3 is mac
        // and 4 is alias.
        stmt.bindLong(1, value.getId());
        // Nullable strings go through bindNull, because the framework's bindString rejects null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlias());
        }
      }
    };
    // Matches by id only, so the entity's other fields do not matter. No row ever has id 0,
    // because the insert turns 0 into an auto id, so an entity with id 0 deletes nothing.
    this.__deletionAdapterOfDeviceInfo = new EntityDeletionOrUpdateAdapter<DeviceInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DeviceInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDeviceInfo = new EntityDeletionOrUpdateAdapter<DeviceInfo>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by id (parameter 5), so an entity never read back from the table
        // (id 0) changes nothing.
        return "UPDATE OR ABORT `DeviceInfo` SET `id` = ?,`name` = ?,`mac` = ?,`alias` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceInfo value) {
        // Parameter 1 writes the id back unchanged, and parameter 5 is the same id used to find
        // the row.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlias());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from deviceinfo where mac=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DeviceInfo... deviceInfos) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row fails, for example on a duplicate id under ABORT, the exception skips
      // setTransactionSuccessful and endTransaction rolls back the rows already inserted in this
      // call. So insert(a, b) with b's id already taken leaves a out as well.
      __insertionAdapterOfDeviceInfo.insert(deviceInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeviceInfo... deviceInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceInfo.handleMultiple(deviceInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DeviceInfo... deviceInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity. An entity whose id matches no row leaves
      // the table unchanged without an error.
      __updateAdapterOfDeviceInfo.handleMultiple(deviceInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int mac) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it, so an
    // exception still returns it to the shared slot.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, mac);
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
   * The first row with this address, or null. The name and mac columns go through the
   * constructor, the others through setters.
   */
  @Override
  public DeviceInfo query(final String macNo) {
    final String _sql = "select * from deviceinfo where mac=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (macNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the table lacks a column, so a schema mismatch fails here
      // instead of yielding default values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final DeviceInfo _result;
      // Without ORDER BY, SQLite decides which of several rows with the same address comes first.
      if(_cursor.moveToFirst()) {
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _result = new DeviceInfo(_tmpName,_tmpMac);
        // id and alias are not constructor arguments, so they are set after construction.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setAlias(_cursor.getString(_cursorIndexOfAlias));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool even when the mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as query(String) and differs only in how the parameter is bound.
   */
  @Override
  public DeviceInfo query(final int mac) {
    final String _sql = "select * from DeviceInfo where mac=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mac);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final DeviceInfo _result;
      if(_cursor.moveToFirst()) {
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _result = new DeviceInfo(_tmpName,_tmpMac);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setAlias(_cursor.getString(_cursorIndexOfAlias));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceInfo> findAll() {
    // Returns the highest id first; with auto-assigned ids, that is the most recently added
    // device.
    final String _sql = "select * from DeviceInfo order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      // The list is sized from the cursor's count. An empty table gives an empty list, never null.
      final List<DeviceInfo> _result = new ArrayList<DeviceInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceInfo _item;
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item = new DeviceInfo(_tmpName,_tmpMac);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setAlias(_cursor.getString(_cursorIndexOfAlias));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
