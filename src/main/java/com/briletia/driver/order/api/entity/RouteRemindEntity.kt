/*
 * Carries the route-planning reminder data for an order as nullable fields, most with defaults
 * used when no value is given, and can copy its guide URL into a PointGuideEntity.
 */
package com.briletia.driver.order.api.entity

import com.briletia.lib.data.entity.PointGuideEntity
import com.briletia.lib.data.entity.RestitutionInfo
import com.briletia.lib.data.entity.TaskTargetTimeInfo

/**
 * desc :路线规划提醒
 */
data class RouteRemindEntity(
        val guideDriverUrl: String?,
    //是否支持im上行
    var imShow: Boolean? = true,
    var thirdTransport: Int? = 1,
    var callDriverFlag: Boolean? = true,
    var railOrderTag: Int? = 2,
    var verifyPassengerTails: Boolean? = false,
    var useRemoteDispatch: Int? = 0,
    var payType: Int? = 1,
    var canReassign: Int? = 0,
    var restitutionVO: RestitutionInfo? = null,
    var dispatchTag: Int? = 0,
        var detailPageLabels: List<String>? = null,
        var cancelJudgementVO: CancelJudgementEntity? = null,
    var showConfirmServicePop: Boolean? = false,
    var carpoolVersion: Int? =0,
    var taskTargetTime: TaskTargetTimeInfo? = null
){
    /**
     * Copies only guideDriverUrl into a new PointGuideEntity, and none of the other fields are
     * carried over.
     */
    fun convertToPointGuideEntity() : PointGuideEntity {
        var pointGuideEntity = PointGuideEntity().apply {
            // A null URL becomes an empty string, so the result never receives null here.
            guideDriverUrl = this@RouteRemindEntity.guideDriverUrl?:""
        }
        return pointGuideEntity
    }
}
