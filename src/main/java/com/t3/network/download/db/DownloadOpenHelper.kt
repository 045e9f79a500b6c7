package com.t3.network.download.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The download records: one row per url with its download flag.
 */
class DownloadOpenHelper(context: Context) : SQLiteOpenHelper(context, "t3_download.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS download_record ( id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "url TEXT NOT NULL UNIQUE, download_flag INTEGER DEFAULT 0 )"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
