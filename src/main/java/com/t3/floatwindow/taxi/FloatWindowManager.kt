/*
 * Drives one floating status window from controller events. dispatchEvent uses the event's state
 * to show the window, reset the cached view, or both. showFloatWindow fills in a missing code from
 * stored order status, updateView paints the shared view for that code, and showOrUpdateWindow
 * passes the view to FloatWindow under one fixed tag. The views, the countdown timer and the
 * rotate animation sit in companion-object fields shared by every call, and the initial flag
 * decides whether the layout is inflated again.
 */
package com.t3.floatwindow.taxi

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.t3.floatwindow.R
import com.t3.floatwindow.manager.FloatClickListener
import com.t3.floatwindow.util.CommonUtil
import com.t3.floatwindow.view.FloatWindow

class FloatWindowManager {
    companion object {

        /**
         * Root of the float_window_done layout; the child view fields below are found inside it
         * during the same inflation, and dispatchEvent sets it to null when it resets the window.
         */
        @SuppressLint("StaticFieldLeak")
        private var floatWindowView: View? = null

        @SuppressLint("StaticFieldLeak")
        private var builderIcon: ImageView? = null

        @SuppressLint("StaticFieldLeak")
        private var icon: ImageView? = null

        @SuppressLint("StaticFieldLeak")
        private var layout: LinearLayout? = null

        @SuppressLint("StaticFieldLeak")
        private var statusText: TextView? = null

        @SuppressLint("StaticFieldLeak")
        private var countdownText: TextView? = null

        //倒计时定时器
        @SuppressLint("StaticFieldLeak")
        private var countDownTimer: FloatCountDownTimer? = null

        /**
         * Loaded again with each inflation and given a LinearInterpolator so it turns at a
         * constant rate; started on the icon for code 1001 and cleared by every other handled
         * code.
         */
        private var rotateAnimation: Animation? = null

        //是否需要初始化浮窗View
        private var initial: Boolean = true

        /**
         * Replaces the root view's listener on every update, and the lambda captures this call's
         * event, so a click acts on the most recent code. Code 1003 brings the app's tasks to the
         * front and then calls grabCallback.gotoGrab; every other code goes to
         * floatClickListener.floatClick.
         */
        private fun bindClickListener(floatWindowControllerEvent: FloatWindowControllerEvent, floatClickListener: FloatClickListener, context: Context, grabCallback: GrabCallback){
            floatWindowView!!.setOnClickListener {
                if(floatWindowControllerEvent.code == 1003){
                    // appTasks and moveToFront exist only from API 21; below that, or if they
                    // throw and the error is logged, the click still reaches gotoGrab.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            val appTasks = activityManager.appTasks
                            for (task in appTasks) {
                                task.moveToFront()
                            }
                        } catch (e: Exception) {
                            Log.e("FloatWindow:","move to front error when floatWindow click")
                        }
                    }
                    grabCallback.gotoGrab(floatWindowControllerEvent)
                } else {
                    floatClickListener.floatClick()
                }
            }
        }

        /**
         * Inflates the layout and caches its children only while initial is true, then sets the
         * icon, statusText and countdown row for the event's code and rebinds the click. A code
         * outside 1001 to 1005 leaves the views as they were but still rebinds. The !! calls rely
         * on an inflation having happened since the last reset.
         */
        private fun updateView(floatWindowControllerEvent: FloatWindowControllerEvent, floatClickListener: FloatClickListener, context: Context, grabCallback: GrabCallback): View? {
            if (initial)  {
                floatWindowView = CommonUtil.getContentView(context, R.layout.float_window_done)
                icon = floatWindowView!!.findViewById(R.id.iv_float_window)
                builderIcon = floatWindowView!!.findViewById(R.id.iv_float_window_builder)
                layout = floatWindowView!!.findViewById(R.id.ll_float_window)
                statusText = floatWindowView!!.findViewById(R.id.tv_float_window)
                statusText!!.paint.isFakeBoldText = true
                countdownText = floatWindowView!!.findViewById(R.id.tc_float_window)
                rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_float_rotate_repeat)
                rotateAnimation!!.interpolator = LinearInterpolator()
                initial = false
            }
            // 1003 is the only branch that shows the countdown row and hides statusText; every
            // other branch does the reverse.
            when(floatWindowControllerEvent.code){
                1001 ->{
                    icon!!.setImageResource(R.drawable.ic_float_window_taking)
                    icon!!.startAnimation(rotateAnimation)
                    builderIcon!!.visibility = View.VISIBLE
                    statusText!!.visibility = View.VISIBLE
                    statusText!!.text = "听单中"
                    layout!!.visibility = View.GONE
                    // Stops a countdown still running from an earlier 1003 when the window leaves
                    // that state.
                    if(countDownTimer != null) countDownTimer?.cancel()
                }
                1002 ->{
                    icon!!.clearAnimation()
                    icon!!.setImageResource(R.drawable.ic_float_window_done)
                    statusText!!.visibility = View.VISIBLE
                    statusText!!.text = "已下线"
                    layout!!.visibility = View.GONE
                    if(countDownTimer != null) countDownTimer?.cancel()
                }
                1003 ->{
                    icon!!.clearAnimation()
                    icon!!.setImageResource(R.drawable.ic_float_window_new_order)
                    layout!!.visibility = View.VISIBLE
                    // Starts a new 12-second countdown (12*1000 ms) that ticks every 1000 ms on
                    // countdownText. A countdown left from an earlier 1003 is cancelled first.
                    countDownTimer?.cancel()
                    countDownTimer = FloatCountDownTimer(12*1000, 1000, countdownText, context)
                    countDownTimer?.start()
                    statusText!!.visibility = View.GONE
                }
                1004 ->{
                    icon!!.clearAnimation()
                    icon!!.setImageResource(R.drawable.ic_float_window_service)
                    statusText!!.visibility = View.VISIBLE
                    statusText!!.text = "服务中"
                    layout!!.visibility = View.GONE
                    if(countDownTimer != null) countDownTimer?.cancel()
                }
                1005 ->{
                    icon!!.clearAnimation()
                    icon!!.setImageResource(R.drawable.ic_float_window_done)
                    statusText!!.visibility = View.VISIBLE
                    statusText!!.text = "去登录"
                    layout!!.visibility = View.GONE
                }
            }
            bindClickListener(floatWindowControllerEvent, floatClickListener, context, grabCallback)
            return floatWindowView
        }

        /**
         * When FloatWindow.e returns non-null for the tag, FloatWindow.g receives the event, the
         * view and the tag. Otherwise the chained calls starting at FloatWindow.h(context) run
         * with this view and fixed numeric arguments, ending with a(). In the shown calls the tag
         * is always default_float_window_tag, the same tag dispatchEvent passes to FloatWindow.b.
         */
        @JvmStatic
        fun showOrUpdateWindow(floatWindowControllerEvent: FloatWindowControllerEvent, floatWindowView: View, floatWindowTag: String, context: Context){
            if(FloatWindow.e(floatWindowTag) != null){
                FloatWindow.g(floatWindowControllerEvent, floatWindowView, floatWindowTag)
            } else {
                FloatWindow
                    .h(context)
                    .Q(floatWindowView)
                    .T(0, 0.2f)
                    .w(0, 0.2f)
                    .U(0, 0.8f)
                    .W(1, 0.3f)
                    .N(3, 0, 0)
                    .L(500, BounceInterpolator())         //移动动画
                    .s(true)
                    .a()
            }
        }

        /**
         * State 1 shows or updates using the cached view. State 2 calls FloatWindow.b with the
         * default tag, sets initial to true and drops floatWindowView, so the next show inflates a
         * new layout. Any other state does that same reset and then shows, giving a fresh
         * inflation in one call.
         */
        @JvmStatic
        fun dispatchEvent(floatWindowControllerEvent: FloatWindowControllerEvent, floatClickListener: FloatClickListener, context: Context, grabCallback: GrabCallback){
            when(floatWindowControllerEvent.state){
                1 -> {
                    showFloatWindow(floatWindowControllerEvent, floatClickListener, context, grabCallback)
                }
                2 -> {
                    FloatWindow.b("default_float_window_tag")
                    initial = true
                    floatWindowView = null
                }
                else -> {
                    FloatWindow.b("default_float_window_tag")
                    initial = true
                    floatWindowView = null
                    showFloatWindow(floatWindowControllerEvent, floatClickListener, context, grabCallback)
                }
            }
        }

        /**
         * A code of zero or less is replaced on the event object itself, so the click handler
         * later sees the filled code. A service key of workOff gives 1002, service gives 1004, and
         * any other key gives 1001 unless the grab dialog is the current activity. A positive code
         * is used unchanged.
         */
        fun showFloatWindow(floatWindowControllerEvent: FloatWindowControllerEvent, floatClickListener: FloatClickListener, context: Context, grabCallback: GrabCallback){
            if(floatWindowControllerEvent.code <= 0){
                if(OrderStatusUtils.isWorkOff(context)){
                    floatWindowControllerEvent.code = 1002
                } else if(OrderStatusUtils.isServiceStatus(context)){
                    floatWindowControllerEvent.code = 1004
                } else {
                    Log.i("FloatWindow", "新订单状态：${OrderStatusUtils.isGrabDialogShowing()}")
                    if(OrderStatusUtils.isGrabDialogShowing()) {
                        // Returns before updateView, so while the grab dialog is on top the window
                        // is neither built nor changed.
                        return
                    }
                    floatWindowControllerEvent.code = 1001
                }
            }
            val floatWindowView = updateView(floatWindowControllerEvent, floatClickListener, context, grabCallback)
            showOrUpdateWindow(floatWindowControllerEvent, floatWindowView!!, "default_float_window_tag", context)
        }
    }
}
