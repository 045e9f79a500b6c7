/*
 * Holds a work status with defaults (state 1, offType -1) and turns offType into a display label.
 */
package com.briletia.lib.data.entity

class WorkStatusEntity {

    var state = 1
    var offType: Int = -1
    var reason: String? = null
    var workMode: Int? = 0
    var title: String? = null
    var action: String? = null
    var h5AdressUrl: String? = null
    var signTime: Long? = 0

    /**
     * Known codes 0 to 6 and 14 map to fixed Chinese labels; any other code, including the default
     * -1, is returned as its number, so offType 9 gives "9".
     */
    val offTypeStr: String
        get() {
            var desc = ""
            when (offType) {
                0 -> desc = "其他"
                1 -> desc = "抽检任务下线"
                2 -> desc = "健康车"
                3 -> desc = "深夜服务卡--未领"
                4 -> desc = "强制休息"
                5 -> desc = "深夜服务卡--冻结 "
                6 -> desc = "2小时未移动"
                14 -> desc = "司机账号冻结"
                else -> desc = offType.toString()
            }
            return desc
        }
}
