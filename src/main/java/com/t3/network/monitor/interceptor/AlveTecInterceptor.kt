/*
 * Records the size and timing of every HTTP call into the net_record table while recording is on.
 * The companion's AtomicBoolean holds the on/off state, and MonitorPrefs persists it. Both init
 * and setRecordEnabled start a QueueWorker thread when turning on and stop it when turning off.
 * intercept builds an AlveTec record after the response arrives and queues a Runnable on
 * RecordQueue.queue. The worker later runs it, and insertRecord writes the row.
 */
package com.t3.network.monitor.interceptor

import alvetec.AlveTec
import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentValues
import com.t3.common.contextGlobal
import com.t3.network.helper.MonitorPrefs
import network.RecordDbHelper
import network.RecordQueue
import network.RecordQueue.QueueWorker
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 网络请求拦截器，记录请求信息
 */
 class AlveTecInterceptor : Interceptor {

    /**
     * Applies the persisted setting every time an instance is built, using the same start-or-stop
     * steps as setRecordEnabled.
     */
    init {
        val recordEnable = MonitorPrefs.recordEnabled
        if (recordEnable) {
            // A null isStopped counts as false here. A new worker is started only when none exists
            // or the current one reports it has stopped.
            val nullOrCancelled = RecordQueue.worker == null || RecordQueue.worker?.isStopped ?: false
            if (nullOrCancelled) {
                RecordQueue.worker = QueueWorker().apply {
                    // The worker itself is the thread's Runnable. The thread is given an empty
                    // name.
                    Thread(this, "").start()
                }
            }
        } else {
            val canCancel = RecordQueue.worker != null && RecordQueue.worker?.isStopped == false
            if (canCancel) {
                RecordQueue.worker?.stop()
            }
        }
        enabled.set(recordEnable)
        MonitorPrefs.recordEnabled = recordEnable
    }

    companion object {

        /**
         * This flag is shared by all instances and is read on every intercepted call.
         */
        @JvmStatic
        val enabled = AtomicBoolean(false)

        @JvmStatic
        private val dbOpenHelper by lazy {
            // The database is opened on the first insert, which runs inside the Runnable queued on
            // RecordQueue.
            RecordDbHelper(contextGlobal.applicationContext as Application)
        }

        @delegate:SuppressLint("StaticFieldLeak")
        @JvmStatic
        private val writableDatabase by lazy { dbOpenHelper.writableDatabase }

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AlveTecInterceptor()
        }

        /**
         * Turns recording on or off at runtime, then updates the flag and the persisted
         * preference.
         */
        fun setRecordEnabled(enable: Boolean) {
            if (enable) {
                val nullOrCancelled = RecordQueue.worker == null || RecordQueue.worker?.isStopped ?: false
                if (nullOrCancelled) {
                    RecordQueue.worker = QueueWorker().apply {
                        Thread(this, "").start()
                    }
                }
            } else {
                val canCancel = RecordQueue.worker != null && RecordQueue.worker?.isStopped == false
                if (canCancel) {
                    RecordQueue.worker?.stop()
                }
            }
            enabled.set(enable)
            MonitorPrefs.recordEnabled = enable
        }
    }

    /**
     * 拦截器拦截逻辑，记录请求和响应数据
     */
    private fun recordAndProceed(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startRequestTime = System.currentTimeMillis()
        // 使用 chain.proceed(request) 调用时才是请求真正发出的时刻
        val response = chain.proceed(request)

        // A body of unknown length reports -1 here. Only a missing body yields 0.
        val requestSize = request.body?.contentLength() ?: 0L
        val requestHeaderSize = request.headers.toString().toByteArray().size

        // 响应数据
        val responseBodySize = response.body?.let { body ->
            when {
                body.contentLength() != -1L -> body.contentLength() // 如果有 contentLength，直接使用
                else -> {
                    // 如果没有 contentLength，尝试读取 body，但这可能会影响性能
                    val source = body.source()
                    // The whole body is pulled into the source's own buffer, so later readers
                    // still receive it, but it is fully held in memory. For example, a 3 MB stream
                    // gives size 3145728.
                    source.request(Long.MAX_VALUE) // 请求整个 body 数据
                    val buffer = source.buffer()
                    buffer.size // 获取实际的字节数
                }
            }
        } ?: 0
        val responseHeaderSize = response.headers.toString().toByteArray().size

        val url = request.url.toString()
        val method = request.method
        val requestTime = startRequestTime
        // Taken after any body buffering, so for unknown-length bodies responseTime also includes
        // the download.
        val responseTime = System.currentTimeMillis()
        val responseCode = response.code

        val record = AlveTec(
            url = url,
            method = method,
            requestHeaderSize = requestHeaderSize,
            requestBodySize = requestSize,
            requestTime = requestTime,
            responseHeaderSize = responseHeaderSize,
            responseBodySize = responseBodySize,
            responseTime = responseTime,
            responseCode = responseCode
        )

        // 异步记录请求信息
        RecordQueue.queue.put(Runnable {
            // The record is captured in the Runnable, so the database write happens wherever the
            // queue is drained, not on the calling thread.
            insertRecord(record)
        })

        // 继续请求流程并返回响应
        return response
    }

    // 拦截并记录请求和响应的详细数据
    override fun intercept(chain: Interceptor.Chain): Response {
        // The flag is checked on every call, so toggling it affects in-flight clients immediately.
        return if (enabled.get()) {
            recordAndProceed(chain)
        } else {
            chain.proceed(chain.request())
        }
    }

    // 保存数据到数据库
    private fun insertRecord(record: AlveTec) {
        val values = ContentValues().apply {
            put("url", record.url)
            put("method", record.method)
            put("request_header_size", record.requestHeaderSize)
            put("request_body_size", record.requestBodySize)
            put("request_time", record.requestTime)
            put("response_header_size", record.responseHeaderSize)
            put("response_body_size", record.responseBodySize)
            put("response_time", record.responseTime)
            put("response_code", record.responseCode)
            // "time" is the moment of insertion, separate from the request and response
            // timestamps.
            put("time", System.currentTimeMillis())
        }
        // The row id returned by insert, which is -1 on failure, is ignored.
        writableDatabase.insert("net_record", null, values)
    }
}
