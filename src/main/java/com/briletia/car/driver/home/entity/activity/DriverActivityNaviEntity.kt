/*
 * Flattens an operations-platform activity navigation record into a list of formatted fence
 * entries, one per usable point group. getSingleActivityList computes the shared fields once,
 * including empty-string fallbacks and the converted target point. It then walks each fence and
 * each of that fence's point groups, copying the fence text and the group geometry into a new
 * entry.
 */
package com.briletia.car.driver.home.entity.activity

import app.common.EmptyUtils
import app.common.Logger2
import com.briletia.car.driver.home.entity.task.FormatDriverTaskFenceEntity
import com.briletia.car.driver.home.entity.task.MyTaskFenceEntity

/**
 *  运营平台活动导航实体转换为用例
 */
data class DriverActivityNaviEntity(
    var title: String?,
    var subtitle: String?,
    var detailUrl: String?,
    var targetCoordinate: MyTaskFenceEntity.Point? = null,
    var fencePlatVos: MutableList<MyTaskFenceEntity>? = null,
){

    /**
     * Returns a new list on every call, and the list is empty when fencePlatVos is null or empty.
     */
    fun getSingleActivityList(): ArrayList<FormatDriverTaskFenceEntity> {
        val tmpList = ArrayList<FormatDriverTaskFenceEntity>()
        // The detail URL is reused as the task id, and the title fills both the title and
        // task-name slots.
        val taskId = detailUrl ?: ""
        val taskName = title?: ""
        val subtitle = subtitle ?: ""
        val targetPoint = targetCoordinate?.transformPointToT3Latlng()
        if (EmptyUtils.isEmptyCollection(fencePlatVos)) return tmpList
        for (fence in fencePlatVos!!) {
            if (EmptyUtils.isEmptyObject(fence) || EmptyUtils.isEmptyCollection(fence.fencePointVoList)) continue
            val fenceDesc = fence.fenceDesc ?: ""
            val fenceTitleDescPrefix = fence.fenceTitleDescPrefix ?: ""
            for (pointEntity in fence.fencePointVoList!!) {
                if (pointEntity == null) continue
                //如果围栏点位不完整，丢弃整个围栏
                if (EmptyUtils.isEmptyCollection(pointEntity.fencePointVoList) || pointEntity.fencePointVoList!!.size < 3) {
                    // Only this point group is dropped, and later groups of the same fence are
                    // still added.
                    continue
                }
                val centerPoint = pointEntity.centerPoint?.transformPointToT3Latlng()
                val points = pointEntity.t3LatLngList
                val resultEntity = FormatDriverTaskFenceEntity(
                    taskName,
                    subtitle,
                    taskName,
                    taskId,
                    fenceDesc, //围栏描述
                    fenceTitleDescPrefix, //围栏描述前缀
                    targetPoint, //目的地点位
                    centerPoint, //目的地围栏中心点位
                    points //目的地围栏点位集合
                )
                // The size is logged before the add, so the first entry logs 0.
                Logger2.debug("构建围栏调度活动 title：${taskName}, center: ${centerPoint?.longitude},${centerPoint?.latitude}，fence size: ${tmpList.size}")
                tmpList.add(resultEntity)
            }
        }
        return tmpList
    }
}
