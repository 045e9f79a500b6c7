/*
 * Posts float-window control events on the default EventBus and keeps the driver's online and
 * serving state in one shared-preferences file. The trip-end, logout and trip-start senders save
 * state first and then post only when the switch reads "open". Other context-taking senders check
 * the switch before doing anything. The context-free senders post without any check. Each event is
 * a new FloatWindowControllerEvent whose state and code are set in apply before posting.
 * getServiceKey and getOnLine read back what the senders stored. Every method that takes a Context
 * applies !! to it, so a null context throws NullPointerException.
 */
package com.t3.floatwindow.taxi

import android.content.Context
import android.util.Log
import org.greenrobot.eventbus.EventBus

class EventSendUtil {
    companion object{
        private const val floatWindowTag = "floatWindow"
        private const val onLineKey = "floatWindowOnLine" //浮窗缓存的出车/收车/下线状态
        private const val openValue = "open"
        const val workOnEvent = "workOn" //出车
        const val workOffEvent = "workOff" //收车
        const val serviceValue = "service"
        private const val logoutEvent = "logout" //挤下线
        /**
         * Boolean key for the serving flag. FloatCountDownTimer reads the same key literal to
         * choose between trip start and serving.
         */
        private var serviceKey = "sp_key_float_window_service" //服务中状态的缓存key

        @JvmStatic
        fun isOpen(context: Context?):Boolean{
            // A missing switch reads as "", so the window counts as closed until the switch is
            // explicitly stored as "open".
            val sp = context!!.getSharedPreferences(Constants.preferenceName,Context.MODE_PRIVATE)
            return openValue == sp.getString(Constants.switchKey,"")
        }

        @JvmStatic
        fun sendOnLineStatus(context: Context?){
            if(!isOpen(context)){
                return
            }
            FloatWindowControllerEvent().apply {
                state = FloatWindowControllerEvent.STATE_ONLINE
            }.also { event -> EventBus.getDefault().post(event) }
        }

        @JvmStatic
        fun sendTripEnd(context: Context?){
            Log.e("FloatWindow","收车推送")
            // State and serving flag are written before the switch check, so a later getServiceKey
            // returns workOff even while the window is switched off.
            saveOnLine(context,workOffEvent)
            context!!.getSharedPreferences(Constants.preferenceName,Context.MODE_PRIVATE).edit().putBoolean(serviceKey,false).apply()
            if(!isOpen(context)){
                return
            }
            FloatWindowControllerEvent().apply {
                state = FloatWindowControllerEvent.STATE_ONLINE
                code = FloatWindowControllerEvent.CODE_TRIP_END
            }.also { event -> EventBus.getDefault().post(event) }
        }

        /**
         * Takes no context and skips the switch check; state stays 0 and only the code is set.
         */
        @JvmStatic fun sendClearAll(){
            FloatWindowControllerEvent().apply {
                code = FloatWindowControllerEvent.CODE_SERVICE_STOP
            }.also { event -> EventBus.getDefault().post(event) }
        }

        @JvmStatic
        fun sendLogout(context: Context?){
            Log.e("FloatWindow","挤下线推送")
            // Saves logout and clears the serving flag regardless of the switch, as sendTripEnd
            // does.
            saveOnLine(context,logoutEvent)
            context!!.getSharedPreferences(Constants.preferenceName,Context.MODE_PRIVATE).edit().putBoolean(serviceKey,false).apply()
            if(!isOpen(context)){
                return
            }
            FloatWindowControllerEvent().apply {
                state = FloatWindowControllerEvent.STATE_ONLINE
                code = FloatWindowControllerEvent.CODE_SERVICE_STOP
            }.also { event -> EventBus.getDefault().post(event) }
        }

        @JvmStatic
        fun sendTripStart(context: Context?){
            Log.e("FloatWindow","出车推送")
            // Records workOn but leaves the serving flag untouched, so a flag still true makes
            // getServiceKey return service.
            saveOnLine(context,workOnEvent)
            if(!isOpen(context)){
                return
            }
            FloatWindowControllerEvent().apply {
                state = FloatWindowControllerEvent.STATE_ONLINE
                code = FloatWindowControllerEvent.CODE_TRIP_START
            }.also { event -> EventBus.getDefault().post(event) }
        }

        @JvmStatic
        fun sendNewOrder(context: Context?){
            Log.i("FloatWindow","新订单推送")
            if(!isOpen(context)){
                return
            }
            FloatWindowControllerEvent().apply {
                state = FloatWindowControllerEvent.STATE_ONLINE
                code = FloatWindowControllerEvent.CODE_NEW_ORDER
            }.also { event -> EventBus.getDefault().post(event) }
        }

        @JvmStatic
        fun sendSocketData(socketData:Any?){
            FloatWindowControllerEvent().apply {
                code = FloatWindowControllerEvent.CODE_NEW_ORDER
                data = socketData
            }.also { event -> EventBus.getDefault().post(event) }

        }

        @JvmStatic
        fun sendServing(context: Context?){
            Log.e("FloatWindow","服务中推送")
            // Unlike trip end and logout, nothing is saved when the switch is off, so
            // getServiceKey will not report service in that case.
            if(!isOpen(context)){
                return
            }
            val sp = context!!.getSharedPreferences("float_window_sp", Context.MODE_PRIVATE)
            sp.edit().putBoolean(serviceKey,true).apply()
            FloatWindowControllerEvent().apply {
                state = FloatWindowControllerEvent.STATE_ONLINE
                code = FloatWindowControllerEvent.CODE_SERVICE_START
            }.also { event -> EventBus.getDefault().post(event) }
        }

        @JvmStatic
        fun sendServiceStop(){
            FloatWindowControllerEvent().apply {
                code = FloatWindowControllerEvent.CODE_SERVICE_START
            }.also { event -> EventBus.getDefault().post(event) }
        }

        /**
         * "service" while an order is being served (set by sendServing, cleared by sendTripEnd and
         * sendLogout), otherwise the stored online state (workOn, workOff or logout).
         */
        @JvmStatic
        fun getServiceKey(context: Context?): String? {
            val sp = context!!.getSharedPreferences(Constants.preferenceName, Context.MODE_PRIVATE)
            return if (sp.getBoolean(serviceKey, false)) serviceValue else getOnLine(context)
        }

        /**
         * Returns "" when no online state has been saved yet.
         */
        @JvmStatic fun getOnLine(context: Context?): String? =
                context!!.getSharedPreferences(Constants.preferenceName,Context.MODE_PRIVATE).getString(onLineKey,"")

        @JvmStatic
        fun saveOnLine(context: Context?, online:String?) =
            context!!.getSharedPreferences(Constants.preferenceName,Context.MODE_PRIVATE).edit().putString(onLineKey,online).apply()
    }
}
