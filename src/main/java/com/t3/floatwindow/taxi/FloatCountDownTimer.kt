/*
 * Counts down a seconds label in an optional TextView. When the count ends, it reads the stored
 * serving flag and posts either a trip-start or a serving event through EventSendUtil. It
 * registers with EventBus on construction to receive FloatWindowControllerEvent. It unregisters on
 * the first completion.
 */
package com.t3.floatwindow.taxi

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FloatCountDownTimer(millisInFuture: Long, countDownInterval: Long,val textView: TextView?,val context: Context) : CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Guards onFinish, which runs both from onTick at zero and from CountDownTimer itself, so the
     * event is posted only once.
     */
    private var finished = false
    private var isService:Boolean = false
    private var serviceKey:String = "sp_key_float_window_service"
    init {
        EventBus.getDefault().register(this)
    }

    fun cancelTimer(){
        cancel()
    }

    override fun onFinish() {
        Log.i("FloatCountDownTimer","倒计时结束")
        if(finished){
            return
        }
        val sp = context.getSharedPreferences("float_window_sp", Context.MODE_PRIVATE)
        isService = sp.getBoolean(serviceKey,false)
        Log.d("FloatWindow","->FloatCountDownTimer->isService:$isService")
        if(!isService){
            EventSendUtil.sendTripStart(context)
        }else{
            EventSendUtil.sendServing(context)
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        finished = true
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Ticks are counted, not derived from millisUntilFinished. From 11, the first tick shows
        // "10S", the tenth shows "1S" and the eleventh reaches 0 and finishes.
        remainingSeconds --
        if(remainingSeconds > 0){
            finished = false
            textView?.text = "${remainingSeconds}S"
        }else{
            onFinish()
        }
    }

    private var remainingSeconds = 11

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateService(controllerEvent: FloatWindowControllerEvent){
        // Only CODE_SERVICE_START sets this true; any other code resets it. onFinish then
        // overwrites it from preferences.
        isService = controllerEvent.code == FloatWindowControllerEvent.CODE_SERVICE_START
        Log.d("FloatWindow","isService:$isService")
    }
}
