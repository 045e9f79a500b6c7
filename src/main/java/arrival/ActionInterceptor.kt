package arrival

import androidx.core.util.Consumer
import app.fragment.BaseLoadingFragment
import app.tracking.EventTracker
import com.briletia.lib.utils.logInfo
import com.melberen.common.utils.postMainDelayed
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.car.driver.order.route.RouteOrderApi
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.common.dialog.VerifyPhoneNumberDialog
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.network.NetCallback
import com.briletia.t3_tracking_report.TrackingReporter
import com.briletia.trackreport.T3TrackReport
import map.navi2.GeoUtils

/**
 * Gates the driver's swipe actions for arriving at origin, pass point and destination, and the
 * passenger phone-tail check, on one fragment. Each check reports its outcome through a nullable
 * Consumer<Boolean>, where true lets the caller proceed and false holds it back. One instance
 * keeps the verification and cache-report state across calls for the same screen.
 */
class ActionInterceptor(val fragment: BaseLoadingFragment) {

    /**
     * Time in epoch milliseconds when the tail check last passed or was skipped; it stays 0 until
     * verifyPassengerTail lets the driver through, so checkEarlyArrival's time window cannot
     * trigger before that.
     */
    private var verifyTime = 0L
    /**
     * Once true, later verifyPassengerTail calls pass straight through without showing the dialog
     * again.
     */
    private var passengerVerified = false
    /**
     * Set only by checkNeedVerify's callbacks; while it is false, verifyPassengerTail skips the
     * dialog.
     */
    private var needVerify = false
    /**
     * Lets the cached-track upload start only once per instance; only a failed upload sets it back
     * to true, so a successful one is never repeated.
     */
    private var canReport = true

    /**
     * Asks the server whether the tail check is needed, then stores the answer in needVerify and
     * on the order entity before handing it to the consumer.
     */
    fun checkNeedVerify(orderEntity: OrderDetailEntity, consumer: Consumer<Boolean>?) {
        // Outside the waiting state nothing is requested, so the consumer is never called and
        // needVerify keeps its previous value.
        if (orderEntity.isWaitingState()) {
            RouteOrderApi.confirmPickupDuty(
                orderEntity.orderUuid,
                "ActionInterceptor",
                object : NetCallback<String?>() {
                    override fun onSuccess(
                        requestId: String,
                        successCode: Int,
                        result: String?,
                        message: String
                    ) {
                        // Only this exact success code turns verification on; any other success
                        // code means the check is skipped.
                        needVerify = successCode == 18001002
                        // Encodes the decision on the entity as 1 when verification is needed and
                        // 2 when it is not.
                        orderEntity.needVerifyPsgNum = if (needVerify) 1 else 2
                        consumer?.accept(needVerify)
                        TrackingReporter.reportInfo(
                            "TRIP_TRADE",
                            if (needVerify) "需要检验乘客尾号" else "跳过检验乘客尾号",
                            orderEntity.orderUuid
                        )
                    }

                    override fun onError(requestId: String, errorCode: Int, errorMessage: String?) {
                        // On a network error the order's own verifyPassengerTails flag decides
                        // instead.
                        needVerify = orderEntity.verifyPassengerTails
                        orderEntity.needVerifyPsgNum = if (needVerify) 1 else 2
                        consumer?.accept(needVerify)
                    }
                }
            )
        }
    }

    /**
     * When the strategy flag allows it, uploads cached track points before letting the arrival go
     * ahead; otherwise it passes through at once. The action may receive false first and true
     * later, so callers must treat false as "wait", not "denied".
     */
    fun reportCachedTrack(orderUuid: String, action: Consumer<Boolean>?) {
        val driverAppStrategy = DriverAppStrategy
        if (driverAppStrategy.getConfig().enableCacheReportWhenArrival2 && canReport) {
            logInfo("ActionInterceptor", "触发轨迹补传检查")
            // Holds the caller back while the asynchronous upload runs.
            action?.accept(false)
            // Cleared before the upload starts so a second call during the upload goes to the
            // pass-through branch.
            canReport = false
            T3TrackReport.getInstance().letCachedTrackReport(
                driverAppStrategy.localConfig().cacheTrackLimit
            ) { success, points ->
                logInfo("ActionInterceptor", "缓存定位上报结果：$success")
                // On success a loading indicator is shown for 3000 ms before the action gets true,
                // so the result reaches the caller about three seconds after the callback.
                if (success) {
                    fragment.showLoading(true)
                    postMainDelayed({
                        fragment.hideLoading()
                        action?.accept(true)
                    }, 3000)
                } else {
                    // Re-arms the upload so the next arrival attempt can try again; the caller
                    // still proceeds immediately.
                    canReport = true
                    action?.accept(true)
                }
                EventTracker.report(
                    EventTracker.Companion.event(
                        "B_cache_report_event",
                        "count",
                        points
                    ).put("order_id", orderUuid)
                )
            }
        } else {
            // Strategy flag off, or an upload has already started: proceed without uploading.
            action?.accept(true)
        }
    }

    /**
     * Decides whether a destination swipe looks premature, asks for confirmation if so, and
     * otherwise goes on to the cached-track upload.
     */
    fun checkEarlyArrival(orderEntity: OrderDetailEntity, action: Consumer<Boolean>?) {
        var needCheck = false
        var message: String = ""
        // Stays -1 when the time check triggers, because the distance is then never computed; the
        // log and events carry -1 in that case.
        var distance = -1f
        //time limit check
        if (System.currentTimeMillis() - verifyTime < DriverAppStrategy.localConfig().earlyArrivalTimeThreshold * 1000) {
            // Reached when the swipe comes within earlyArrivalTimeThreshold seconds of verifyTime.
            // For example, with a 60 s threshold and a swipe 30 s after verification, 30000 <
            // 60000 ms triggers it. The distance check is then skipped.
            needCheck = true
            message = "系统检测您当前存在快速划单行为，确定提前结束行程？"
        } else {
            // The distance is the straight line from the last known location to the order's
            // destination.
            val startLatLng = CommonDataCenter.getLastLocation()
            distance = GeoUtils.calculateDistance(
                startLatLng.longitude, startLatLng.latitude,
                orderEntity.destLng, orderEntity.destLat
            )
            if (distance > DriverAppStrategy.localConfig().earlyArrivalEventThreshold) {
                needCheck = true
                // Orders with expandBizLine 21 get a different prompt text; the check itself is
                // the same.
                message = if(orderEntity.expandBizLine == 21){
                    "您还未到达目的地，可能无法与乘客交割物品，确认要进入验证码确认环节吗？"
                }else{
                    "您当前位置距离目的地较远，确定提前结束行程？"
                }
            }
        }
        // Logged on every swipe, whether or not a dialog follows.
        TrackingReporter.reportInfo(
            "TRIP_TRADE",
            "划动到达目的地，时间间隔：${(System.currentTimeMillis() - verifyTime) / 1000}秒，直线距离：${distance}米",
            orderEntity.orderUuid
        )
        if (needCheck) {
            // Fixes the current distance value for the dialog listeners to report.
            val finalDistance = distance
            CounterBaseDialog.Builder(fragment)
                .setContent(message)
                .setCancelText(fragment.getString(R.string.cancel))
                .setConfirmText(fragment.getString(R.string.sure))
                .setCancelListener {
                    logInfo("ActionInterceptor", "arriveEnd show too far dialog click cancel to arrive end")
                    EventTracker.report(
                        EventTracker.Companion.event("B_SCTXEarlyArrivalAlert", "ext0", "1")
                            .put("ext1", orderEntity.orderUuid)
                            .put("ext2", "2")
                            .put("ext3", "$finalDistance")
                            .put("mapType",orderEntity.mapType.toString())
                    )
                }
                .setConfirmListener {
                    val orderId = orderEntity.orderUuid
                    // Confirming does not call the action directly; it goes through
                    // reportCachedTrack, which sends the true result, possibly after the upload
                    // delay.
                    reportCachedTrack(orderId, action)
                    TrackingReporter.reportAction(
                        "TRIP_TRADE",
                        "司机二次确认到达目的地",
                        orderEntity.orderUuid,
                        "Force_Arrive_Destination"
                    )
                    EventTracker.report(
                        EventTracker.Companion.event("B_SCTXEarlyArrivalAlert", "ext0", "2")
                            .put("ext1", orderEntity.orderUuid)
                            .put("ext2", "2")
                            .put("ext3", "$finalDistance")
                            .put("mapType",orderEntity.mapType.toString())
                    )
                }
                .build()
            // The caller is held back as soon as the dialog is built; a later confirm sends true,
            // while cancel sends nothing more. In the events, ext0 is 0 for shown, 1 for cancel
            // and 2 for confirm, and ext2 is 2 for the destination.
            action?.accept(false)
            EventTracker.report(
                EventTracker.Companion.event("B_SCTXEarlyArrivalAlert", "ext0", "0")
                    .put("ext1", orderEntity.orderUuid)
                    .put("ext2", "2")
                    .put("ext3", "$distance")
                    .put("mapType",orderEntity.mapType.toString())
            )
        } else {
            // No suspicion found, so the flow goes straight to the cached-track upload.
            val orderId = orderEntity.orderUuid
            reportCachedTrack(orderId, action)
        }
    }

    /**
     * Same pattern for the origin: compares the straight-line distance to the pickup point with
     * earlyArrivalEventThreshold. There is no time check and no track upload, and ext2 is 1 in
     * events.
     */
    fun checkArriveStart(orderEntity: OrderDetailEntity, action: Consumer<Boolean>?) {
        val startLatLng = CommonDataCenter.getLastLocation()
        val distance = GeoUtils.calculateDistance(
            startLatLng.longitude, startLatLng.latitude,
            orderEntity.originLng, orderEntity.originLat
        )
        TrackingReporter.reportInfo(
            "TRIP_TRADE",
            "划动到达起点，直线距离：${distance}米",
            orderEntity.orderUuid
        )
        // Only a distance strictly above the threshold asks for confirmation; equal or smaller
        // passes.
        if (distance > DriverAppStrategy.localConfig().earlyArrivalEventThreshold) {
            CounterBaseDialog.Builder(fragment)
                .setContent("您当前位置距离乘客起点较远，确定提前结束导航？")
                .setCancelText(fragment.getString(R.string.cancel))
                .setConfirmText(fragment.getString(R.string.sure))
                .setCancelListener {
                    logInfo(
                        "ActionInterceptor",
                        "arriveStart show too far dialog click cancel to arrive start"
                    )
                    EventTracker.report(
                        EventTracker.Companion.event("B_SCTXEarlyArrivalAlert", "ext0", "1")
                            .put("ext1", orderEntity.orderUuid)
                            .put("ext2", "1")
                            .put("ext3", "$distance")
                            .put("mapType",orderEntity.mapType.toString())
                    )
                }
                .setConfirmListener {
                    // Confirm lets the caller proceed directly, unlike the destination path.
                    action?.accept(true)
                    TrackingReporter.reportAction(
                        "TRIP_TRADE",
                        "司机二次确认到达起点",
                        orderEntity.orderUuid,
                        "Force_Arrive_Origin"
                    )
                    EventTracker.report(
                        EventTracker.Companion.event("B_SCTXEarlyArrivalAlert", "ext0", "2")
                            .put("ext1", orderEntity.orderUuid)
                            .put("ext2", "1")
                            .put("ext3", "$distance")
                            .put("mapType",orderEntity.mapType.toString())
                    )
                }
                .build()
            // As in checkEarlyArrival, false is sent now and true only if the driver confirms.
            action?.accept(false)
            EventTracker.report(
                EventTracker.Companion.event("B_SCTXEarlyArrivalAlert", "ext0", "0")
                    .put("ext1", orderEntity.orderUuid)
                    .put("ext2", "1")
                    .put("ext3", "$distance")
                    .put("mapType",orderEntity.mapType.toString())
            )
        } else {
            action?.accept(true)
        }
    }

    /**
     * Checks the pass point currently being approached, using ext2 3 in events; otherwise it
     * mirrors checkArriveStart.
     */
    fun checkArrivePassPoint(orderEntity: OrderDetailEntity, action: Consumer<Boolean>?) {
        val passPoint = orderEntity.passingPoint
        // Picks the first pass point whose status is 1; a null list or no match gives null.
        val arrivePassPoint = passPoint?.firstOrNull { it.status == 1 }
        // No such pass point means there is nothing to check, so the caller proceeds.
        if (arrivePassPoint == null) {
            action?.accept(true)
            return
        }
        val startLatLng = CommonDataCenter.getLastLocation()
        val distance = GeoUtils.calculateDistance(
            startLatLng.longitude, startLatLng.latitude,
            arrivePassPoint.lon, arrivePassPoint.lat
        )
        TrackingReporter.reportInfo(
            "TRIP_TRADE",
            "划动到达途径点，直线距离：${distance}米",
            orderEntity.orderUuid
        )
        if (distance > DriverAppStrategy.localConfig().earlyArrivalEventThreshold) {
            CounterBaseDialog.Builder(fragment)
                .setContent("您当前位置距离乘客途经点较远，确定提前结束导航？")
                .setCancelText(fragment.getString(R.string.cancel))
                .setConfirmText(fragment.getString(R.string.sure))
                .setCancelListener {
                    logInfo(
                        "ActionInterceptor",
                        "arrivePassPoint show too far dialog click cancel to arrive start"
                    )
                    EventTracker.report(
                        EventTracker.Companion.event("B_SCTXEarlyArrivalAlert", "ext0", "1")
                            .put("ext1", orderEntity.orderUuid)
                            .put("ext2", "3")
                            .put("ext3", "$distance")
                            .put("mapType",orderEntity.mapType.toString())
                    )
                }
                .setConfirmListener {
                    action?.accept(true)
                    TrackingReporter.reportAction(
                        "TRIP_TRADE",
                        "司机二次确认到达途径点",
                        orderEntity.orderUuid,
                        "Force_Arrive_Ways"
                    )
                    EventTracker.report(
                        EventTracker.Companion.event("B_SCTXEarlyArrivalAlert", "ext0", "2")
                            .put("ext1", orderEntity.orderUuid)
                            .put("ext2", "3")
                            .put("ext3", "$distance")
                            .put("mapType",orderEntity.mapType.toString())
                    )
                }
                .build()
            action?.accept(false)
            EventTracker.report(
                EventTracker.Companion.event("B_SCTXEarlyArrivalAlert", "ext0", "0")
                    .put("ext1", orderEntity.orderUuid)
                    .put("ext2", "3")
                    .put("ext3", "$distance")
                    .put("mapType",orderEntity.mapType.toString())
            )
        } else {
            action?.accept(true)
        }
    }


    /**
     * Shows the phone-tail dialog when checkNeedVerify asked for it and it has not yet passed.
     * verifyTime is recorded whenever the driver gets through, which is what starts
     * checkEarlyArrival's time window.
     */
    fun verifyPassengerTail(orderEntity: OrderDetailEntity, consumer: Consumer<Boolean>?) {
        // Pass-through case, which also covers checkNeedVerify never having run, since needVerify
        // starts false.
        if (!needVerify || passengerVerified) {
            verifyTime = System.currentTimeMillis()
            consumer?.accept(true)
            return
        }
        val verifyPhoneNumberDialog =
            VerifyPhoneNumberDialog.Companion.newInstance(
                orderEntity.passengerMobileTail
            )
        verifyPhoneNumberDialog.setListener(object : VerifyPhoneNumberDialog.OnVerifyListener {
            override fun onVerified() {
                passengerVerified = true
                TrackingReporter.reportInfo(
                    "TRIP_TRADE",
                    "乘客尾号校验通过",
                    orderEntity.orderUuid
                )
                // Recorded only after a successful match, just before the consumer gets true; this
                // follows the earlier false sent when the dialog opened.
                verifyTime = System.currentTimeMillis()
                consumer?.accept(true)
            }

            // A mismatch is only reported; the consumer is not called again, so the caller stays
            // held back.
            override fun onMismatch(inputNum: String) {
                TrackingReporter.reportError(
                    "TRIP_TRADE",
                    "乘客尾号" + orderEntity.passengerMobileTail + "，司机输入" + inputNum + "，校验失败",
                    orderEntity.orderUuid,
                    "Verification_Mobile_Error"
                )
            }
        })
        verifyPhoneNumberDialog.show(
            fragment.childFragmentManager,
            "VerifyPhoneNumberDialog"
        )
        // Sent right after the dialog is shown, before any input; a later success sends true.
        consumer?.accept(false)
    }
}
