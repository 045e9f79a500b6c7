/*
 * Updates the download_flag column of download_record rows, matched by URL, through a SQLite
 * helper that is opened lazily on the global context.
 */
package com.t3.network.download.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.t3.common.contextGlobal

@SuppressLint("StaticFieldLeak")
object DownloadDbHelper {

    /**
     * Created on first use, so the database is not opened until the first update.
     */
    private val mDbOpenHelper by lazy {
        DownloadOpenHelper(contextGlobal)
    }

    private val readableDatabase by lazy {
        mDbOpenHelper.readableDatabase
    }
    private val writableDatabase by lazy {
        mDbOpenHelper.writableDatabase
    }

    /**
     * 修改下载标识符
     *
     * @param url 下载地址
     * @param flag 下载标识符
     */
    fun updateDownloadFlag(url: String, flag: Int): Int {
        val values = ContentValues().apply {
            put("download_flag", flag)
        }
        // Returns the number of rows changed. This is 0 when no record has that URL, and more than
        // one when the URL appears in several rows.
        return getWritableDb().update(
            "download_record",
            values,
            "url=?",
            arrayOf(url)
        )
    }

    fun getWritableDb(): SQLiteDatabase {
        return writableDatabase
    }
}
