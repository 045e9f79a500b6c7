/*
 * Implements the passenger track-point DAO on a RoomDatabase. It follows the same pattern as the
 * driver DAO, but with a uuid column and key. The constructor prepares an insertion adapter and
 * two shared delete statements, and the write methods run them inside explicit transactions after
 * asserting no suspending transaction is active. The load binds the uuid into a pooled query and
 * wraps it in a Flowable that re-runs whenever the passenger table changes. As a result, inserts
 * and deletes made through this DAO push fresh lists to subscribers.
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

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TrackReportPassengerInfoDao_Impl implements TrackReportPassengerInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackReportPassengerInfoEntity> __insertionAdapterOfTrackReportPassengerInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrackReportPassengerInfos;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrackReportPassengerInfo;

  public TrackReportPassengerInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackReportPassengerInfoEntity = new EntityInsertionAdapter<TrackReportPassengerInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) maps an id of 0 to NULL so SQLite assigns the next key; a nonzero id such
        // as 7 instead replaces row 7.
        return "INSERT OR REPLACE INTO `TrackReportPassengerInfoEntity` (`id`,`uuid`,`transId`,`vin`,`latitude`,`longitude`,`direction`,`speed`,`accuracy`,`altitude`,`locatetime`,`localtime`,`coordsys`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackReportPassengerInfoEntity value) {
        // The thirteen positions follow the column list above, so any change to one must be
        // matched in the other.
        stmt.bindLong(1, value.id);
        // A null uuid is stored as NULL, and such a row is never matched by uuid == ? in the load
        // or the delete by uuid.
        if (value.uuid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uuid);
        }
        stmt.bindLong(3, value.transId);
        if (value.vin == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.vin);
        }
        stmt.bindDouble(5, value.latitude);
        stmt.bindDouble(6, value.longitude);
        stmt.bindDouble(7, value.direction);
        stmt.bindDouble(8, value.speed);
        stmt.bindDouble(9, value.accuracy);
        stmt.bindDouble(10, value.altitude);
        stmt.bindLong(11, value.locatetime);
        stmt.bindLong(12, value.localtime);
        stmt.bindLong(13, value.coordsys);
      }
    };
    // Each shared statement is compiled once and lent out through acquire/release; a second caller
    // acquiring it while it is held gets its own statement.
    this.__preparedStmtOfDeleteTrackReportPassengerInfos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackReportPassengerInfoEntity WHERE uuid == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTrackReportPassengerInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackReportPassengerInfoEntity WHERE transId == ?";
        return _query;
      }
    };
  }

  @Override
  public void insertTrackReportPassengerInfos(List<TrackReportPassengerInfoEntity> gpsPointItems) {
    __db.assertNotSuspendingTransaction();
    // All rows commit together: an exception skips setTransactionSuccessful, so endTransaction
    // rolls the batch back, and an existing id is overwritten rather than rejected.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackReportPassengerInfoEntity.insert(gpsPointItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrackReportPassengerInfos(String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrackReportPassengerInfos.acquire();
    int _argIndex = 1;
    // A null uuid binds NULL, which matches no rows, so nothing is deleted.
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction in finally returns the statement for reuse on success or
      // failure; the deleted-row count is discarded.
      __preparedStmtOfDeleteTrackReportPassengerInfos.release(_stmt);
    }
  }

  @Override
  public void deleteTrackReportPassengerInfo(long transId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrackReportPassengerInfo.acquire();
    int _argIndex = 1;
    // Removes all rows with this transId across every uuid.
    _stmt.bindLong(_argIndex, transId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTrackReportPassengerInfo.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TrackReportPassengerInfoEntity>> loadTrackReportPassengerInfos(String uuid) {
    final String _sql = "SELECT * FROM TrackReportPassengerInfoEntity WHERE uuid == ?";
    // The query is bound now with its single argument, but it executes only inside call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // createFlowable runs call() on subscription and again each time the named table is
    // invalidated, emitting a new list each time (possibly empty); the false argument means the
    // read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"TrackReportPassengerInfoEntity"}, new Callable<List<TrackReportPassengerInfoEntity>>() {
      @Override
      public List<TrackReportPassengerInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name lookups run once per emission and throw if the table lacks a column; the loop
          // then reads by index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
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
          // The list is presized to the cursor's row count, which has no upper bound here.
          final List<TrackReportPassengerInfoEntity> _result = new ArrayList<TrackReportPassengerInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackReportPassengerInfoEntity _item;
            _item = new TrackReportPassengerInfoEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.uuid = null;
            } else {
              _item.uuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.transId = _cursor.getLong(_cursorIndexOfTransId);
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _item.vin = null;
            } else {
              _item.vin = _cursor.getString(_cursorIndexOfVin);
            }
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            // Stored from floats through bindDouble, these read back unchanged with getFloat.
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
          // The finally block closes the cursor even if mapping throws, so repeated emissions do
          // not leak cursors.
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
   * No type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
