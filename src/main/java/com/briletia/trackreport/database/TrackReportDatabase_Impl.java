/*
 * Concrete Room database that creates, drops, validates and clears the passenger and driver tables
 * and hands out one lazily built DAO of each kind. Room calls createOpenHelper when the database
 * is first opened. Its delegate creates the tables in a new file, records the schema identity
 * hash, runs registered callbacks and, on open, checks the live columns against the expected
 * layout. createInvalidationTracker names both tables so observed queries refresh after writes.
 * clearAllTables empties both tables in one transaction and then reclaims disk space.
 */
package com.briletia.trackreport.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TrackReportDatabase_Impl extends TrackReportDatabase {
  /**
   * Cached DAOs. They are volatile so the unlocked null check in the getters sees a fully built
   * instance.
   */
  private volatile TrackReportPassengerInfoDao _trackReportPassengerInfoDao;

  private volatile TrackReportDriverInfoDao _trackReportDriverInfoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 2 here must equal the @Database version. The first string after the delegate is
    // the identity hash that RoomOpenHelper checks against room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This column list must stay identical to the layout in onValidateSchema and to the entity
        // fields, or a new file fails its own validation. Only the passenger table has a uuid
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackReportPassengerInfoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `transId` INTEGER NOT NULL, `vin` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `direction` REAL NOT NULL, `speed` REAL NOT NULL, `accuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `locatetime` INTEGER NOT NULL, `localtime` INTEGER NOT NULL, `coordsys` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackReportDriverInfoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transId` INTEGER NOT NULL, `vin` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `direction` REAL NOT NULL, `speed` REAL NOT NULL, `accuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `locatetime` INTEGER NOT NULL, `localtime` INTEGER NOT NULL, `coordsys` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 holds the identity hash, and INSERT OR REPLACE keeps exactly one such
        // row when the tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f45820ce297e64fcafe6fe0385ddc2a3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both track tables, then tells each registered callback about the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `TrackReportPassengerInfoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TrackReportDriverInfoEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables exist in a new file, so registered callbacks see the full schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Saves the open handle, sets up change tracking on it, then runs the registered onOpen
        // callbacks in the order they were registered.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before migrations run; with no FTS tables in this schema, there
        // are none to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected passenger layout with 13 columns. The boolean is NOT NULL and the integer is
        // the primary-key position, so only id has 1; for example, uuid is nullable with position
        // 0.
        final HashMap<String, TableInfo.Column> _columnsTrackReportPassengerInfoEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsTrackReportPassengerInfoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportPassengerInfoEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportPassengerInfoEntity.put("transId", new TableInfo.Column("transId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportPassengerInfoEntity.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportPassengerInfoEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportPassengerInfoEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportPassengerInfoEntity.put("direction", new TableInfo.Column("direction", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportPassengerInfoEntity.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportPassengerInfoEntity.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportPassengerInfoEntity.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportPassengerInfoEntity.put("locatetime", new TableInfo.Column("locatetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // localtime is the column that version 2 added; an upgraded file passes only if
        // MIGRATION_1_2 created it as INTEGER NOT NULL.
        _columnsTrackReportPassengerInfoEntity.put("localtime", new TableInfo.Column("localtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportPassengerInfoEntity.put("coordsys", new TableInfo.Column("coordsys", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackReportPassengerInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackReportPassengerInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackReportPassengerInfoEntity = new TableInfo("TrackReportPassengerInfoEntity", _columnsTrackReportPassengerInfoEntity, _foreignKeysTrackReportPassengerInfoEntity, _indicesTrackReportPassengerInfoEntity);
        // Reads the actual layout of the table from the open file so it can be compared with the
        // expected one.
        final TableInfo _existingTrackReportPassengerInfoEntity = TableInfo.read(_db, "TrackReportPassengerInfoEntity");
        // On a mismatch, returns failure with both layouts in the message, and Room then refuses
        // to open the database.
        if (! _infoTrackReportPassengerInfoEntity.equals(_existingTrackReportPassengerInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TrackReportPassengerInfoEntity(com.briletia.trackreport.database.TrackReportPassengerInfoEntity).\n"
                  + " Expected:\n" + _infoTrackReportPassengerInfoEntity + "\n"
                  + " Found:\n" + _existingTrackReportPassengerInfoEntity);
        }
        // The driver layout is the passenger layout without uuid, hence 12 columns.
        final HashMap<String, TableInfo.Column> _columnsTrackReportDriverInfoEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsTrackReportDriverInfoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportDriverInfoEntity.put("transId", new TableInfo.Column("transId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportDriverInfoEntity.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportDriverInfoEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportDriverInfoEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportDriverInfoEntity.put("direction", new TableInfo.Column("direction", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportDriverInfoEntity.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportDriverInfoEntity.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportDriverInfoEntity.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportDriverInfoEntity.put("locatetime", new TableInfo.Column("locatetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportDriverInfoEntity.put("localtime", new TableInfo.Column("localtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackReportDriverInfoEntity.put("coordsys", new TableInfo.Column("coordsys", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackReportDriverInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackReportDriverInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackReportDriverInfoEntity = new TableInfo("TrackReportDriverInfoEntity", _columnsTrackReportDriverInfoEntity, _foreignKeysTrackReportDriverInfoEntity, _indicesTrackReportDriverInfoEntity);
        final TableInfo _existingTrackReportDriverInfoEntity = TableInfo.read(_db, "TrackReportDriverInfoEntity");
        if (! _infoTrackReportDriverInfoEntity.equals(_existingTrackReportDriverInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TrackReportDriverInfoEntity(com.briletia.trackreport.database.TrackReportDriverInfoEntity).\n"
                  + " Expected:\n" + _infoTrackReportDriverInfoEntity + "\n"
                  + " Found:\n" + _existingTrackReportDriverInfoEntity);
        }
        // Both tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f45820ce297e64fcafe6fe0385ddc2a3", "4c981a95b317449fcadd2cafcb4ceab7");
    // Wraps the callback in an open helper for the configured file name, made by the factory set
    // in the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty and only the two base tables are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these named tables mark the queries that observe them as stale.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TrackReportPassengerInfoEntity","TrackReportDriverInfoEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM block on disk I/O.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Both DELETE statements commit together or not at all.
      beginTransaction();
      _db.execSQL("DELETE FROM `TrackReportPassengerInfoEntity`");
      _db.execSQL("DELETE FROM `TrackReportDriverInfoEntity`");
      setTransactionSuccessful();
    } finally {
      // Ends the transaction even if a DELETE throws; in that case setTransactionSuccessful was
      // skipped, so the deletes roll back.
      endTransaction();
      // Forces a full WAL checkpoint so the deletions reach the main file before VACUUM compacts
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TrackReportPassengerInfoDao passengerInfoDao() {
    // Fast path without a lock; the volatile field makes a DAO, once set, visible to every thread.
    if (_trackReportPassengerInfoDao != null) {
      return _trackReportPassengerInfoDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two racing callers build only one DAO; driverInfoDao
        // uses the same pattern.
        if(_trackReportPassengerInfoDao == null) {
          _trackReportPassengerInfoDao = new TrackReportPassengerInfoDao_Impl(this);
        }
        return _trackReportPassengerInfoDao;
      }
    }
  }

  @Override
  public TrackReportDriverInfoDao driverInfoDao() {
    if (_trackReportDriverInfoDao != null) {
      return _trackReportDriverInfoDao;
    } else {
      synchronized(this) {
        if(_trackReportDriverInfoDao == null) {
          _trackReportDriverInfoDao = new TrackReportDriverInfoDao_Impl(this);
        }
        return _trackReportDriverInfoDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, for each DAO interface, the converter classes its implementation needs, so Room can
    // check that each required converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TrackReportPassengerInfoDao.class, TrackReportPassengerInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackReportDriverInfoDao.class, TrackReportDriverInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
