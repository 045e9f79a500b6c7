/*
 * OkHttp interceptor that, while enabled, measures each exchange's header sizes, body sizes and
 * timing, and hands a record to RecordQueue's worker, which inserts it into the net_record table.
 * The database is opened lazily on the first insert. If there is no application it stays null, and
 * records are dropped.
 */
package com.melberen.network.monitor.interceptor

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.melberen.network.server.NetClient
import alvetec.AlveTec
import network.RecordDbHelper
import network.RecordQueue
import okhttp3.Interceptor
import okhttp3.Response

object AlveTecInterceptor : Interceptor {
    /**
     * While false, requests pass through without being measured.
     */
    var enabled = false
    private val database: SQLiteDatabase? by lazy {
        NetClient.application?.let { RecordDbHelper(it).writableDatabase }
    }

    override fun intercept(chain: Interceptor.Chain): Response = proceedAndRecord(chain)

    private fun proceedAndRecord(chain: Interceptor.Chain): Response {
        if (!enabled) return chain.proceed(chain.request())
        val request = chain.request()
        val requestStartTime = System.currentTimeMillis()
        val response = chain.proceed(request)
        // A request body of unknown length reports -1, and that value is stored unchanged.
        val requestBodySize = request.body?.contentLength() ?: 0L
        val requestHeaderSize = request.headers.toString().toByteArray().size
        val responseBodySize = response.body?.run {
            // When the length is unknown, the whole body is buffered into the source so the caller
            // can still read it, and the buffered size is recorded.
            if (contentLength() != -1L) contentLength() else source().run {
                request(Long.MAX_VALUE)
                buffer.size
            }
        } ?: 0L
        val responseHeaderSize = response.headers.toString().toByteArray().size
        val record = AlveTec(
            url = request.url.toString(),
            method = request.method,
            requestHeaderSize = requestHeaderSize,
            requestBodySize = requestBodySize,
            requestTime = requestStartTime,
            responseHeaderSize = responseHeaderSize,
            responseBodySize = responseBodySize,
            responseTime = System.currentTimeMillis(),
            responseCode = response.code,
        )
        // 记录线程未退出时才加入队列
        val worker = RecordQueue.worker
        if (worker != null && !worker.isStopped) {
            RecordQueue.queue.put(Runnable { insertRecord(record) })
        }
        return response
    }

    private fun insertRecord(record: AlveTec) {
        database?.insert("net_record", null, ContentValues().apply {
            put("url", record.url)
            put("method", record.method)
            put("request_header_size", record.requestHeaderSize)
            put("request_body_size", record.requestBodySize)
            put("request_time", record.requestTime)
            put("response_header_size", record.responseHeaderSize)
            put("response_body_size", record.responseBodySize)
            put("response_time", record.responseTime)
            put("response_code", record.responseCode)
            // The time column holds the moment the row is built, not the response time.
            put("time", System.currentTimeMillis())
        })
    }

}
