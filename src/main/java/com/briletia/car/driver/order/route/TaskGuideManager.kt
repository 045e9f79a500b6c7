/*
 * Shows a dialog with a target arrival time, or a toast once a transport target time has passed,
 * in response to order route events. Each instance subscribes to the order event center as soon as
 * it is built and stays subscribed until destroy is called. A route start event with orderState 1
 * leads to the pickup dialog. A forward event with orderState 3 leads to the transport timeout
 * check. Both dialogs are built for the current top activity with a counter of 10 and a single
 * confirm button, and showing them also sends a tracking event.
 */
package com.briletia.car.driver.order.route

import app.common.AppManager
import app.common.Logger2
import app.common.ResUtils
import app.common.TimeFormatter
import app.route4.ForwardEvent
import toast.ToastUtils
import app.tracking.EventTracker
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.entity.RouteEventEntity
import order.event.Event
import order.event.OrderEventCenter
import order.event.OrderEventSubscriber
import order.event.RouteOrderEvent
import order.event.RouteStartEvent

/**
 * desc : 任务指引
 */
class TaskGuideManager : OrderEventSubscriber {

    /**
     * Registration in init means events arrive from construction onward, so callers must pair
     * every instance with destroy or it keeps receiving events.
     */
    init {
        OrderEventCenter.register(this)
    }

    fun destroy() {
        Logger2.infoTagged(TAG, "destroy")
        OrderEventCenter.unregister(this)
    }

    fun showPickupTaskGuideDialog(routeEventEntity: RouteEventEntity?){
        val fragmentActivity = AppManager.getInstance().getTopActivity()
        val fragmentManager = fragmentActivity?.supportFragmentManager
        // A null entity and an entity without a taskTargetTime block both leave here without
        // logging or tracking.
        if (routeEventEntity?.taskTargetTime == null) {
            return
        }
        // A missing pickup time becomes 0, which the check below treats like any non-positive
        // value, so no dialog and no tracking event.
        var targetTime = routeEventEntity?.taskTargetTime?.pickUpTargetArriveTime?:0L
        Logger2.infoTagged(TAG, "showPickupTaskGuideDialog, targetTime $targetTime")
        if (targetTime <=0) return
        // The title embeds the formatted target time, and the tracking event after it is only sent
        // when the time is positive.
        CounterBaseDialog.Builder(AppManager.getInstance().getTopActivity())
            .setCounter(10)
            .setContentNotBold(true)
            .setTitle(ResUtils.getFormattedString(R.string.order_pickup_task_target_time_dialog_title, TimeFormatter.formatTime(targetTime)))
            .setContent(ResUtils.getString(R.string.order_pickup_task_target_time_dialog_content))
            .setConfirmText(ResUtils.getString(R.string.dialog_get_it))
            .build()
        EventTracker.trackEvent("B_109902000700101")
    }

    /**
     * Used by the transport path, and callable directly with a bare time.
     */
    fun showTaskGuideDialog(targetTime: Long?){
        Logger2.infoTagged(TAG, "showTaskGuideDialog, targetTime $targetTime")
        // A missing or non-positive time shows no dialog.
        if (targetTime == null || targetTime <=0) return
        CounterBaseDialog.Builder(AppManager.getInstance().getTopActivity())
            .setCounter(10)
            .setContentNotBold(true)
            .setTitle(
                ResUtils.getFormattedString(
                    R.string.order_task_target_time_dialog_title,
                    TimeFormatter.formatTime(targetTime?:0L)
                )
            )
            .setContent(
                ResUtils.getString(
                    R.string.order_task_target_time_dialog_content
                )
            )
            .setConfirmText(ResUtils.getString(R.string.dialog_get_it))
            .build()
    }

    fun showTransportTaskGuideDialog(routeEventEntity: RouteEventEntity?){
        val fragmentActivity = AppManager.getInstance().getTopActivity()
        val fragmentManager = fragmentActivity?.supportFragmentManager
        if (routeEventEntity?.taskTargetTime == null) {
            return
        }
        // The transport time is passed on unchecked and filtered inside showTaskGuideDialog, but
        // the tracking event below is still sent when that filter drops a null or non-positive
        // time.
        showTaskGuideDialog(routeEventEntity?.taskTargetTime?.transportTargetArriveTime)

        // 打点
        EventTracker.trackEvent("B_109902000800101")
    }

    /**
     * Works out how many whole minutes the current time is past the transport target time, and
     * only reports when that is at least one.
     */
    fun checkTransportTimeout(routeEventEntity: RouteEventEntity?){
        if (routeEventEntity?.taskTargetTime == null) {
            return
        }
        val transportTargetArriveTime = routeEventEntity?.taskTargetTime?.transportTargetArriveTime
        if (transportTargetArriveTime == null || transportTargetArriveTime <=0) {
            Logger2.warningTagged(TAG, "transportTargetArriveTime is inValid")
            return
        }
        val curTime = System.currentTimeMillis()
        val timeOutMillis = curTime - transportTargetArriveTime
        Logger2.infoTagged(TAG, "curTime : $curTime , timeOutMillis : $timeOutMillis")
        // Integer division truncates. For example, 90,000 ms late gives 1 minute and a toast,
        // 59,999 ms late gives 0 and nothing, and a time not yet reached gives a negative value
        // and nothing.
        val timeOutMinute = timeOutMillis / (1000 * 60)
        if (timeOutMinute > 0) {
            // 超时展示
            ToastUtils.showToast(ResUtils.getFormattedString(R.string.order_transport_task_target_time_tips, timeOutMinute.toString()))

            // Reports the order uuid as ext0 and the late minutes as ext1.
            EventTracker.event("B_109902000800201", "ext0", routeEventEntity?.orderUuid)
                .put("ext1", timeOutMinute)
                .report()
        }
    }

    /**
     * Both branches cast the event to RouteOrderEvent, so each subscribed type must be one. States
     * other than 1 on a start event and 3 on a forward event are only logged.
     */
    override fun onReceiveEvent(event: Event) {
        if (event is RouteStartEvent){
            Logger2.infoTagged(TAG, "receive enter event ${(event as RouteOrderEvent).orderState}")
            var routeEventEntity = (event as RouteOrderEvent)?.entity
            if ((event as RouteOrderEvent)?.orderState == 1){
                showPickupTaskGuideDialog(routeEventEntity)
            }
        } else if (event is ForwardEvent ){
            Logger2.infoTagged(TAG, "receive forward event ${(event as RouteOrderEvent).orderState}")
            var routeEventEntity = (event as RouteOrderEvent)?.entity
            if ((event as RouteOrderEvent)?.orderState == 3){
                checkTransportTimeout(routeEventEntity)
            }
        }
    }

    /**
     * The event center gets these two classes as this subscriber's list, matching the two branches
     * in onReceiveEvent.
     */
    override fun getSubscribedEvents(): Array<Class<out Event>> {
        return arrayOf<Class<out Event>>(RouteStartEvent::class.java, ForwardEvent::class.java)
    }

    companion object {
        /**
         * Prefix shared by every log line from this class.
         */
        const val TAG = "<ORDER>TaskGuideManager"
    }
}
