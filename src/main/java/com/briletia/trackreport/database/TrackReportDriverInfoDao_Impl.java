/*
 * Implements the driver track-point DAO on a RoomDatabase. The constructor prepares one insertion
 * adapter and two reusable delete statements, and the write methods run these inside explicit
 * begin/success/end transactions. The load binds the vin into a pooled query now, but hands a
 * Callable to RxRoom so the cursor is read and mapped to entities only when the returned Single is
 * subscribed. Each write method first asserts it is not inside a suspending transaction.
 */
package com.briletia.trackreport.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TrackReportDriverInfoDao_Impl implements TrackReportDriverInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackReportDriverInfoEntity> __insertionAdapterOfTrackReportDriverInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrackReportDriverInfos;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrackReportDriverInfo;

  public TrackReportDriverInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackReportDriverInfoEntity = new EntityInsertionAdapter<TrackReportDriverInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh autoincrement key; a
        // new entity with id 0 gets the next id, while one loaded back with id 12 replaces row 12.
        return "INSERT OR REPLACE INTO `TrackReportDriverInfoEntity` (`id`,`transId`,`vin`,`latitude`,`longitude`,`direction`,`speed`,`accuracy`,`altitude`,`locatetime`,`localtime`,`coordsys`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackReportDriverInfoEntity value) {
        // Parameter positions must follow the column order in the query above; float fields are
        // widened by bindDouble.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.transId);
        // A null vin is stored as SQL NULL, and since NULL never equals anything, such a row
        // cannot be matched by the vin == ? queries in this class.
        if (value.vin == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.vin);
        }
        stmt.bindDouble(4, value.latitude);
        stmt.bindDouble(5, value.longitude);
        stmt.bindDouble(6, value.direction);
        stmt.bindDouble(7, value.speed);
        stmt.bindDouble(8, value.accuracy);
        stmt.bindDouble(9, value.altitude);
        stmt.bindLong(10, value.locatetime);
        stmt.bindLong(11, value.localtime);
        stmt.bindLong(12, value.coordsys);
      }
    };
    // A shared statement compiles its SQL once and is lent out by acquire and returned by release;
    // a caller acquiring it while it is lent out gets a separate statement.
    this.__preparedStmtOfDeleteTrackReportDriverInfos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackReportDriverInfoEntity WHERE vin == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTrackReportDriverInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackReportDriverInfoEntity WHERE transId == ?";
        return _query;
      }
    };
  }

  @Override
  public void insertTrackReportDriverInfos(List<TrackReportDriverInfoEntity> gpsPointItems) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackReportDriverInfoEntity.insert(gpsPointItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrackReportDriverInfos(String vin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrackReportDriverInfos.acquire();
    int _argIndex = 1;
    // Binding NULL for a null vin makes the delete match no rows.
    if (vin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vin);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in the finally block so the statement returns for reuse
      // whether the delete succeeded or threw; the affected-row count is discarded.
      __preparedStmtOfDeleteTrackReportDriverInfos.release(_stmt);
    }
  }

  @Override
  public void deleteTrackReportDriverInfo(long transId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrackReportDriverInfo.acquire();
    int _argIndex = 1;
    // Every row carrying this transId is removed, whatever its vin.
    _stmt.bindLong(_argIndex, transId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTrackReportDriverInfo.release(_stmt);
    }
  }

  @Override
  public Single<List<TrackReportDriverInfoEntity>> loadTrackReportDriverInfo(String vin) {
    final String _sql = "SELECT * FROM TrackReportDriverInfoEntity WHERE vin == ? ORDER BY locatetime DESC LIMIT 3600";
    // One argument slot is bound here, but the query runs only on subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    // createSingle runs call() on each subscription and emits the list; with no matching rows it
    // emits an empty list.
    return RxRoom.createSingle(new Callable<List<TrackReportDriverInfoEntity>>() {
      @Override
      public List<TrackReportDriverInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, throwing if one is missing, so the loop
          // reads by index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTransId = CursorUtil.getColumnIndexOrThrow(_cursor, "transId");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfLocatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "locatetime");
          final int _cursorIndexOfLocaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "localtime");
          final int _cursorIndexOfCoordsys = CursorUtil.getColumnIndexOrThrow(_cursor, "coordsys");
          final List<TrackReportDriverInfoEntity> _result = new ArrayList<TrackReportDriverInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackReportDriverInfoEntity _item;
            _item = new TrackReportDriverInfoEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.transId = _cursor.getLong(_cursorIndexOfTransId);
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _item.vin = null;
            } else {
              _item.vin = _cursor.getString(_cursorIndexOfVin);
            }
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            // These columns were written from floats, so getFloat returns the same values that
            // were stored.
            _item.direction = _cursor.getFloat(_cursorIndexOfDirection);
            _item.speed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            _item.altitude = _cursor.getFloat(_cursorIndexOfAltitude);
            _item.locatetime = _cursor.getLong(_cursorIndexOfLocatetime);
            _item.localtime = _cursor.getLong(_cursorIndexOfLocaltime);
            _item.coordsys = _cursor.getInt(_cursorIndexOfCoordsys);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or read throws.
          _cursor.close();
        }
      }
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because the stored fields need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
