/*
 * An SQLite helper for record.db in the network cache directory, at schema version 2. It holds one
 * table, net_record, with a row per network request: URL, method, header and body sizes, request
 * and response times, response code and a time column. onCreate builds the version-2 schema
 * directly, and onUpgrade adds response_code to databases created at version 1.
 */
package network

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.util2.FileUtils
import app.util2.Logger2
import com.melberen.network.util.LogLevel
import java.io.File

class RecordDbHelper(context: Application) : SQLiteOpenHelper(
    context,
    FileUtils.getNetworkCacheDir(context) + File.separator + "record.db",
    null,
    2
) {

    override fun onCreate(db: SQLiteDatabase) {
        try {
            db.beginTransaction()
            db.execSQL("CREATE TABLE net_record"
                    + " ( id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "url TEXT NOT NULL, "
                    + "method TEXT, "
                    + "request_header_size INTEGER, "
                    + "request_body_size INTEGER, "
                    + "response_header_size INTEGER, "
                    + "response_body_size INTEGER, "
                    + "request_time INTEGER, "
                    + "response_time INTEGER, " +
                    "response_code INTEGER, " +
                    "time INTEGER )")
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Logger2.printLog(
                "network",
                "record db error:" + e.message,
                LogLevel.LEVEL_ERROR
            )
        } finally {
            db.endTransaction()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only the exact step from 1 to 2 changes anything; any other version pair is left as it
        // is, and a failure here propagates instead of being logged.
        if (oldVersion == 1 && newVersion == 2) {
            db.beginTransaction()
            try {
                db.execSQL(
                    "ALTER TABLE net_record ADD "
                            + "response_code INTEGER"
                )
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
}
