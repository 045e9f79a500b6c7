/*
 * Message object posted on EventBus; senders set state, code and an optional payload in apply
 * before posting.
 */
package com.t3.floatwindow.taxi

import android.util.Log

class FloatWindowControllerEvent{
    var state = 0
    set(value) {
        field = value
        Log.i("FloatWindow","推送"+value)
    }
    var code = 0

    /**
     * 推送附带的数据，如socket数据
     */
    var data:Any? = null
    companion object{
        //在线状态
        /**
         * 在线
         */
        const val STATE_ONLINE = 1
        /**
         * 服务中
         */
        const val STATE_BUSY = 2
        /**
         * 离线
         */
        const val STATE_OFFLINE = 3

        //标识
        //出车标识
        const val CODE_TRIP_START = 1001
        //收车标识
        const val CODE_TRIP_END = 1002
        //订单推送标识
        const val CODE_NEW_ORDER = 1003
        //服务中标识
        const val CODE_SERVICE_START = 1004
        //停止服务标识
        const val CODE_SERVICE_STOP = 1005
    }
}
