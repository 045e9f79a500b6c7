/*
 * Loads the message-center list for a given type through the repository and publishes it in
 * messages. Observers get the list on success and null on any failure or missing body, so null
 * means no data rather than no update yet.
 */
package com.briletia.car.driver.msglib.center

import androidx.lifecycle.MutableLiveData
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.lib.network.NetCallback

/**
 * Desc: 消息中心数据管理
 */
class MsgCenterViewModel : BaseBindViewModel() {
    var selectedType: Int = 0
    var repository: MsgCenterRepository = MsgCenterRepository()
    val messages = MutableLiveData<List<MsgCenterEntity>>()
    fun loadMessages(type: Int) {
        repository.getNewMsgList(type, requestTag,
            object : NetCallback<List<MsgCenterEntity>>() {
                override fun onError(requestId: String, code: Int, message: String?) {
                    messages.value = null
                }

                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: List<MsgCenterEntity>?,
                    message: String?
                ) {
                    // A non-200 code is routed to onError, so the UI sees the same null as for a
                    // network error.
                    if (code == 200) {
                        if (data != null) {
                            messages.value = data
                        } else {
                            messages.value = null
                        }
                    } else {
                        onError(requestId, code, message)
                    }
                }
            })
    }

}
