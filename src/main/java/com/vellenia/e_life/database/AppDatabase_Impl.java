/*
 * Supplies the concrete database that Room instantiates for AppDatabase. createOpenHelper wires a
 * RoomOpenHelper delegate into the configured SQLite helper factory. That delegate creates the
 * three tables and the identity row on a new file, and compares the tables on disk with the
 * expected columns. Its onOpen hands the live connection to the invalidation tracker built by
 * createInvalidationTracker. The three DAO getters each build their DAO once and give it this
 * database, and clearAllTables uses that same database for its transaction.
 */
package com.vellenia.e_life.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.vellenia.e_life.database.dao.AlarmWorkInfoDao;
import com.vellenia.e_life.database.dao.AlarmWorkInfoDao_Impl;
import com.vellenia.e_life.database.dao.DeviceInfoDao;
import com.vellenia.e_life.database.dao.DeviceInfoDao_Impl;
import com.vellenia.e_life.database.dao.SleepingWorkInfoDao;
import com.vellenia.e_life.database.dao.SleepingWorkInfoDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's code for AppDatabase, in the form Room 2.6.1 generates. The tables' columns follow the
 * committed DAO Impls and the entities' field types.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Each DAO field stays null until its getter first runs. volatile makes the instance built
    // under the lock visible to threads that read the field without locking.
    private volatile AlarmWorkInfoDao _alarmWorkInfoDao;

    private volatile SleepingWorkInfoDao _sleepingWorkInfoDao;

    private volatile DeviceInfoDao _deviceInfoDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Delegate(1) carries schema version 1, matching the @Database annotation. The first hash
        // string after the delegate is the same one that createAllTables writes into
        // room_master_table, and RoomOpenHelper compares the stored value with it when an existing
        // file is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Numeric and flag columns are INTEGER NOT NULL and text columns are nullable
                // TEXT. These types and null flags must agree with onValidateSchema below, or
                // validation rejects even a freshly created database.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmWorkInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarm_id` INTEGER NOT NULL, `device_mac` TEXT, `name` TEXT, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `ring_type` INTEGER NOT NULL, `ring_id` INTEGER NOT NULL, `ring_name` TEXT, `isSunriseOpen` INTEGER NOT NULL, `isAlarmOpen` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `sound_volume` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SleepingWorkInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sleeping_id` INTEGER NOT NULL, `device_mac` TEXT, `isOpen` INTEGER NOT NULL, `name` TEXT, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `time` INTEGER NOT NULL, `music_type` INTEGER NOT NULL, `music_name` TEXT, `music_id` INTEGER NOT NULL, `is_sunset` INTEGER NOT NULL, `sleeping_volume` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `mac` TEXT, `alias` TEXT)");
                // room_master_table holds one row whose identity_hash is the first hash passed to
                // RoomOpenHelper. INSERT OR REPLACE keeps it to that single row when the tables
                // are created again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce5fea036a0693ecf9a1ac8cf52c92ce')");
            }

            // Runs when Room recreates the database destructively. It drops the three data tables
            // but leaves room_master_table, whose row createAllTables then overwrites, and finally
            // lets each registered callback react.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `AlarmWorkInfo`");
                db.execSQL("DROP TABLE IF EXISTS `SleepingWorkInfo`");
                db.execSQL("DROP TABLE IF EXISTS `DeviceInfo`");
                // mCallbacks is null when the builder added no callback, as in JWHVideoRepository,
                // hence the null check.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs once after the tables of a new file have been created, and only forwards to the
            // registered callbacks.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            // mDatabase must be set before internalInitInvalidationTracker, which prepares the
            // tracker on this connection. Callbacks run last, so they see a database that is ready
            // for use.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            // Runs before any migration step. onPostMigrate has nothing to restore, because the
            // schema declares no FTS tables.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // Builds the expected TableInfo for each table in turn, reads the actual one, and
            // returns a failure naming the first table that differs; otherwise it returns (true,
            // null). Each Column takes (name, type, notNull, primary key position, default,
            // origin). id alone has position 1 and every other column has 0, and only the TEXT
            // columns allow null.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsAlarmWorkInfo = new HashMap<String, TableInfo.Column>(13);
                _columnsAlarmWorkInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmWorkInfo.put("alarm_id", new TableInfo.Column("alarm_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmWorkInfo.put("device_mac", new TableInfo.Column("device_mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmWorkInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmWorkInfo.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmWorkInfo.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmWorkInfo.put("ring_type", new TableInfo.Column("ring_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmWorkInfo.put("ring_id", new TableInfo.Column("ring_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmWorkInfo.put("ring_name", new TableInfo.Column("ring_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmWorkInfo.put("isSunriseOpen", new TableInfo.Column("isSunriseOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmWorkInfo.put("isAlarmOpen", new TableInfo.Column("isAlarmOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmWorkInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmWorkInfo.put("sound_volume", new TableInfo.Column("sound_volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmWorkInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlarmWorkInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAlarmWorkInfo = new TableInfo("AlarmWorkInfo", _columnsAlarmWorkInfo, _foreignKeysAlarmWorkInfo, _indicesAlarmWorkInfo);
                // TableInfo.read inspects the table as it exists on disk. A missing table reads
                // back with no columns, so it fails the equals check.
                final TableInfo _existingAlarmWorkInfo = TableInfo.read(db, "AlarmWorkInfo");
                if (!_infoAlarmWorkInfo.equals(_existingAlarmWorkInfo)) {
                    // The message quotes both descriptions, so the exact mismatch, for example a
                    // column's notNull flag, can be read from the resulting error.
                    return new RoomOpenHelper.ValidationResult(false, "AlarmWorkInfo(com.vellenia.e_life.entity.AlarmWorkInfo).\n"
                            + " Expected:\n" + _infoAlarmWorkInfo + "\n"
                            + " Found:\n" + _existingAlarmWorkInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsSleepingWorkInfo = new HashMap<String, TableInfo.Column>(13);
                _columnsSleepingWorkInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepingWorkInfo.put("sleeping_id", new TableInfo.Column("sleeping_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepingWorkInfo.put("device_mac", new TableInfo.Column("device_mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepingWorkInfo.put("isOpen", new TableInfo.Column("isOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepingWorkInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepingWorkInfo.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepingWorkInfo.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepingWorkInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepingWorkInfo.put("music_type", new TableInfo.Column("music_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepingWorkInfo.put("music_name", new TableInfo.Column("music_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepingWorkInfo.put("music_id", new TableInfo.Column("music_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepingWorkInfo.put("is_sunset", new TableInfo.Column("is_sunset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepingWorkInfo.put("sleeping_volume", new TableInfo.Column("sleeping_volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSleepingWorkInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSleepingWorkInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSleepingWorkInfo = new TableInfo("SleepingWorkInfo", _columnsSleepingWorkInfo, _foreignKeysSleepingWorkInfo, _indicesSleepingWorkInfo);
                final TableInfo _existingSleepingWorkInfo = TableInfo.read(db, "SleepingWorkInfo");
                if (!_infoSleepingWorkInfo.equals(_existingSleepingWorkInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "SleepingWorkInfo(com.vellenia.e_life.entity.SleepingWorkInfo).\n"
                            + " Expected:\n" + _infoSleepingWorkInfo + "\n"
                            + " Found:\n" + _existingSleepingWorkInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsDeviceInfo = new HashMap<String, TableInfo.Column>(4);
                _columnsDeviceInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceInfo.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceInfo.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeviceInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeviceInfo = new TableInfo("DeviceInfo", _columnsDeviceInfo, _foreignKeysDeviceInfo, _indicesDeviceInfo);
                final TableInfo _existingDeviceInfo = TableInfo.read(db, "DeviceInfo");
                if (!_infoDeviceInfo.equals(_existingDeviceInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "DeviceInfo(com.vellenia.e_life.entity.DeviceInfo).\n"
                            + " Expected:\n" + _infoDeviceInfo + "\n"
                            + " Found:\n" + _existingDeviceInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ce5fea036a0693ecf9a1ac8cf52c92ce", "228c70bfc5589c58c044e03fff0e17eb");
        // The helper gets the database name from the builder (e_life.db in JWHVideoRepository) and
        // the Room callback above. It is created by whatever SQLite factory the configuration
        // carries.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views. The listed
        // table names must match the created tables exactly for change notifications to reach
        // observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AlarmWorkInfo", "SleepingWorkInfo", "DeviceInfo");
    }

    @Override
    public void clearAllTables() {
        // Room lets this pass on the main thread when the builder allowed main-thread queries, as
        // JWHVideoRepository's does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // All three DELETEs share one transaction, so a failure part-way leaves every table as it
        // was.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AlarmWorkInfo`");
            _db.execSQL("DELETE FROM `SleepingWorkInfo`");
            _db.execSQL("DELETE FROM `DeviceInfo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves pending pages into the main
            // file, and VACUUM then shrinks that file. VACUUM is skipped while an enclosing
            // transaction is still open, because SQLite refuses to vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No DAO uses a type converter.
     */
    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AlarmWorkInfoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SleepingWorkInfoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DeviceInfoDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    // No auto migrations exist at schema version 1, so both the spec set and the migration list
    // below stay empty.
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    // Double-checked locking: the unlocked read serves every call after the first. The second
    // check under the lock stops two threads that both saw null from building two DAOs. The two
    // getters below follow the same pattern.
    @Override
    public AlarmWorkInfoDao alarmWorkInfoDao() {
        if (_alarmWorkInfoDao != null) {
            return _alarmWorkInfoDao;
        } else {
            synchronized (this) {
                if (_alarmWorkInfoDao == null) {
                    _alarmWorkInfoDao = new AlarmWorkInfoDao_Impl(this);
                }
                return _alarmWorkInfoDao;
            }
        }
    }

    @Override
    public SleepingWorkInfoDao sleepingWorkInfoDao() {
        if (_sleepingWorkInfoDao != null) {
            return _sleepingWorkInfoDao;
        } else {
            synchronized (this) {
                if (_sleepingWorkInfoDao == null) {
                    _sleepingWorkInfoDao = new SleepingWorkInfoDao_Impl(this);
                }
                return _sleepingWorkInfoDao;
            }
        }
    }

    @Override
    public DeviceInfoDao deviceInfoDao() {
        if (_deviceInfoDao != null) {
            return _deviceInfoDao;
        } else {
            synchronized (this) {
                if (_deviceInfoDao == null) {
                    _deviceInfoDao = new DeviceInfoDao_Impl(this);
                }
                return _deviceInfoDao;
            }
        }
    }
}
