/*
 * Parses a socket push message into a task event. The title comes from the top-level JSON, and the
 * type comes from the nested content object, to be matched against the begin and end constants.
 */
package com.briletia.car.driver.home.entity.task

import com.t3.webview.utils.GsonUtils
import org.json.JSONException

data class AwareTaskPushEntity(
    var type: Int?,
    var title: String?
) {
    companion object {

        const val TYPE_TASK_BEGIN = 1
        const val TYPE_TASK_END = 2

        @JvmStatic
        fun parse(socketData: String): AwareTaskPushEntity? {
            var taskPushEntity: AwareTaskPushEntity? = null
            // A JSONException is printed and null is returned; missing fields fall back to
            // optString/optInt defaults or null.
            try {
                val jsonObject = GsonUtils.parseObject(socketData)
                val title = jsonObject?.optString("title")
                val content = jsonObject?.optJSONObject("content")
                val type = content?.optInt("type")
                taskPushEntity = AwareTaskPushEntity(type, title)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return taskPushEntity
        }

    }
}
