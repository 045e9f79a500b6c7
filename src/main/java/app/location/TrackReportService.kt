/*
 * Starts and stops ReportLocationService, choosing collection, upload and cache intervals from
 * DriverAppStrategy config by driver state. refresh() picks between starting and stopping, and
 * several things lead to it: navigation and order events from the event bus, reconfigure(), a
 * main-looper Handler that re-checks every minute, and a 3 s retry while the driver has no VIN.
 * Callers run start() to register the observers and prime the offline-window loop. setNavigating
 * pauses the loop's refreshes and lets startReportService skip relaunching when the intervals are
 * unchanged. started, navigating and the last sent intervals are object fields shared by all these
 * paths.
 */
package app.location

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.appContext
import com.briletia.lib.utils.logInfo
import com.t3.socket.T3SocketClient
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.car.driver.locservice.ReportLocationService
import com.briletia.car.driver.mapbiz.provider.NaviDataSource
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.provider.UserInfoDataSource
import com.briletia.trackreport.T3TrackReport
import bus.EventBusHelper
import observer.ServiceLocator
import map.navi.NaviEventData
import order.event.OrderStatusEvent
import app.di2.SocketServer
import app.api.BaseApplication
import app.common.DateUtils2
import app.common.SystemUtils

object TrackReportService {
    private const val TAG: String = "TrackReportService"
    private const val MSG_LOOP_CHECK = 0x178b
    private const val MSG_START_RETRY = 0x178c
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_LOOP_CHECK) {
                logInfo(TAG, "loop check report service")
                // Dropping pending checks before reposting keeps exactly one check queued, however
                // many callers posted one. A copy is posted because the handled Message is
                // recycled after dispatch.
                removeMessages(MSG_LOOP_CHECK)
                val newMsg = Message.obtain(msg)
                sendMessageDelayed(newMsg, LOOP_INTERVAL_MS)
                // loop check
                val offlineUploading = isOfflineTimeWindow()
                if (this@TrackReportService.offlineUploading != offlineUploading) {
                    this@TrackReportService.offlineUploading = offlineUploading
                    refresh()
                } else if (started && !navigating) {
                    refresh()
                }
            } else if (msg.what == MSG_START_RETRY) {
                // startReportService posts this retry when no VIN was available. started is
                // already true by then, so the retry re-runs refresh unless navigation has begun.
                removeMessages(MSG_START_RETRY)
                if (started && !navigating) {
                    refresh()
                }
            }
        }
    }
    /**
     * Set on entering startReportService, even when it only schedules a retry, and cleared by
     * stopReportService. The retry, and the loop when the window has not changed, refresh only
     * while this is true.
     */
    private var started: Boolean = false
    private var navigating = false
    private const val LOOP_INTERVAL_MS: Long = 60000
    /**
     * Last known result of isOfflineTimeWindow; the loop compares against it to detect the window
     * opening or closing.
     */
    private var offlineUploading = false
    /**
     * The intervals last sent to the service, used only by the unchanged-interval check in
     * startReportService. setNavigating(false) sets them to zero so the next start always
     * relaunches.
     */
    private var locInterval = 0
    private var reportInterval = 0
    private val naviStateObserver: Observer<NaviEventData> = Observer {
        if (it.isPrimary || it.isSecondary) {
            refresh()
        }
    }
    /**
     * A cancelled or finished order re-runs refresh so the service leaves the order intervals.
     * Every event also pushes its order info to T3TrackReport, or null once the order is cleared.
     */
    private val orderObserver: Observer<OrderStatusEvent> = Observer {
        if (it.isCancelled || it.isFinished) {
            refresh()
        }
        if (it.isCleared) {
            T3TrackReport.getInstance().updateOrderInfo(null)
        } else {
            T3TrackReport.getInstance().updateOrderInfo(it.orderInfo)
        }
    }
    private var observersRegistered: Boolean = false

    /**
     * Branches are tried in priority order and the first match wins: active order, online,
     * navigating, offline reporting enabled, and otherwise stop. Example: offline, not navigating,
     * offline reporting enabled and an empty duration setting give needReport true, the offline
     * intervals and onlyRtReport true. The local reportInterval shadows the field of the same
     * name, which this method leaves unchanged.
     */
    private fun refresh() {
        // If the navi data source is missing, the navigating branch is simply skipped.
        val navi: NaviDataSource? = ServiceLocator.getDataSource("navi")
        var needReport: Boolean
        val collInterval: Int
        var reportInterval: Int
        var cacheInterval: Int
        var onlyRtReport = false
        val serviceIRouter = ARouter.getInstance().navigation(IOrderRouteService::class.java)
        if (serviceIRouter.hasActiveOrder()) {
            // 存在进行中的订单
            needReport = true
            collInterval = DriverAppStrategy.getConfig().collectionCarLocationRoundSeconds
            reportInterval = DriverAppStrategy.getConfig().uploadCarLocationRoundSeconds
            cacheInterval = DriverAppStrategy.getConfig().routeCacheTrackUploadRound
        } else if (BaseApplication.isOnline()) {
            // 在线但没有进行中的订单，按巡游配置上报
            needReport = true
            collInterval = DriverAppStrategy.getConfig().cruiseCollCarLocationRoundSeconds
            reportInterval = DriverAppStrategy.getConfig().cruiseUploadCarLocationRoundSeconds
            cacheInterval = DriverAppStrategy.getConfig().cruiseCacheTrackUploadRound
        } else if (navi?.isNavigating == true) {
            // 如果有正在导航，需要上报
            logInfo(TAG, "导航中，上报位置，当前上报状态：$navigating")
            needReport = true
            collInterval = DriverAppStrategy.getConfig().cruiseCollCarLocationRoundSeconds
            reportInterval = DriverAppStrategy.getConfig().cruiseUploadCarLocationRoundSeconds
            cacheInterval = DriverAppStrategy.getConfig().cruiseCacheTrackUploadRound
        } else if (DriverAppStrategy.getConfig().enableOfflineTrackReport) {
            // 如果离线轨迹上报使能，检查当前时间是否是离线轨迹上报时间区间
            needReport = isOfflineTimeWindow()
            collInterval = DriverAppStrategy.getConfig().offlineLocationRoundSeconds
            reportInterval = DriverAppStrategy.getConfig().offlineUploadRoundSeconds
            cacheInterval = DriverAppStrategy.getConfig().offlineCacheTrackUploadRound
            onlyRtReport = true
            logInfo(TAG, "下线状态：是否在上报时间段内:$needReport")
        } else {
            // 其它情况，停止上报
            needReport = false
            // Placeholders only: with needReport false the service is stopped and these values are
            // not passed on.
            collInterval = 1
            reportInterval = 1
            cacheInterval = 90
        }
        if (needReport) {
            startReportService(appContext, collInterval, reportInterval, cacheInterval, onlyRtReport)
        } else {
            stopReportService(appContext)
        }
    }

    /**
     * Primes offlineUploading so the first loop check refreshes only on a real window change, then
     * schedules that check one minute later. Does nothing when offline reporting is disabled.
     */
    private fun startOfflineReport() {
        if (DriverAppStrategy.getConfig().enableOfflineTrackReport) {
            offlineUploading = isOfflineTimeWindow()
            handler.sendEmptyMessageDelayed(MSG_LOOP_CHECK, LOOP_INTERVAL_MS)
        }
    }

    /**
     * Checks the configured offline report duration ("start-end");
     * an empty or incomplete value counts as true.
     */
    private fun isOfflineTimeWindow(): Boolean {
        if (TextUtils.isEmpty(DriverAppStrategy.getConfig().offlineTrackReportDuration))
            return true
        val durationDesc =  DriverAppStrategy.getConfig().offlineTrackReportDuration
        // Only the first two parts of the split are used; any further parts are ignored.
        val timeArr = durationDesc.split("-").toTypedArray()
        var inTimeWindow = true
        if (timeArr.size >= 2) {
            val now = System.currentTimeMillis()
            inTimeWindow = DateUtils2.isInTimeRange(now, timeArr[0], timeArr[1])
        }
        return inTimeWindow
    }

    fun registerObservers() {
        // The flag keeps repeated start() calls from adding the observers twice.
        if (!observersRegistered) {
            observersRegistered = true
            EventBusHelper.getDefault().observe(naviStateObserver)
            EventBusHelper.getDefault().observe(orderObserver)
        }
    }

    fun reconfigure() {
        refresh()
    }

    /**
     * Does not refresh by itself. The service first starts from an event, from reconfigure(), or
     * from a loop check that sees a window change.
     */
    fun start() {
        registerObservers()
        startOfflineReport()
    }

    /**
     * Public entry that bypasses refresh's choice of state. started is set first so that a pending
     * retry will refresh. Without a driver VIN it only posts a retry in 3 s. With a VIN it pushes
     * the VIN, connects the socket if needed, sends the intervals to ReportLocationService and
     * schedules a loop check in 5 s.
     */
    fun startReportService(
        context: Context,
        locInterval: Int,
        reportInterval: Int,
        cacheInterval: Int,
        onlyRtReport: Boolean
    ) {
        logInfo(TAG, " start track report service")
        started = true
        val userInfo: UserInfoDataSource? = ServiceLocator.getDataSource("userInfo")
        val driver = userInfo?.driverLiveData?.value
        if (driver != null && !TextUtils.isEmpty(driver.vin)) {
            val vin = driver.vin
            updateVin(vin)
            if (!T3SocketClient.isConnected()) {
                SocketServer.getInstance().connect()
            }
            // While navigating, a repeat call with the same intervals (e.g. 5 and 10 both times)
            // returns here without relaunching the service or posting a loop check. cacheInterval
            // and onlyRtReport are not compared.
            if (navigating && locInterval == this.locInterval && reportInterval == this.reportInterval) {
                logInfo(TAG, " 采集和上报间隔一致，不再设置")
                return
            }
            this.locInterval = locInterval
            this.reportInterval = reportInterval
            val intent = Intent(context, ReportLocationService::class.java)
            intent.putExtra("KEY_LOC_INTERVAL", locInterval)
            intent.putExtra("KEY_REPORT_INTERVAL", reportInterval)
            intent.putExtra("KEY_CACHE_INTERVAL", cacheInterval)
            intent.putExtra("KEY_ONLY_RT_REPORT", onlyRtReport)
            // On Android 8+ with the app in the foreground, the service is started with
            // startForegroundService and the intent carries the KYE_FG_SERVICE extra; a service
            // started this way must call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                SystemUtils.isAppInForeground(context)
            ) {
                intent.putExtra("KYE_FG_SERVICE", true)
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
            // loop check
            handler.sendEmptyMessageDelayed(MSG_LOOP_CHECK, 5000)
        } else {
            handler.sendEmptyMessageDelayed(MSG_START_RETRY, 3000)
        }
    }

    /**
     * The loop is removed first so it cannot revive the service. A pending start retry does
     * nothing, because stopReportService clears started.
     */
    fun stop() {
        handler.removeMessages(MSG_LOOP_CHECK)
        stopReportService(appContext)
    }

    private fun stopReportService(context: Context) {
        logInfo(TAG, " stop track report service")
        started = false
        context.stopService(
            Intent(
                context,
                ReportLocationService::class.java
            )
        )
    }

    /**
     * Starting navigation only records the flag. Ending it clears the cached intervals, so the
     * next startReportService cannot take the unchanged-interval shortcut, and posts a loop check
     * in 5 s that refreshes if the service is started.
     */
    fun setNavigating(navigating: Boolean) {
        this.navigating = navigating
        if (!navigating) {
            reportInterval = 0
            locInterval = 0
            handler.sendEmptyMessageDelayed(MSG_LOOP_CHECK, 5000)
        }
    }

    fun updateVin(vin: String) {
        // Empty VINs are not passed on to T3TrackReport.
        if (!TextUtils.isEmpty(vin)) {
            logInfo(TAG, "更新VIN码:$vin")
            T3TrackReport.getInstance().updateVin(vin)
        }
    }
}
