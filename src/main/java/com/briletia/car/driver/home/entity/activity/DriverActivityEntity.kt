/*
 * Models a driver activity with its texts, links, id and a list of fence platform entries. The
 * singleActivityList getter flattens those entries into FormatDriverActivityFenceEntity items, one
 * per point group that has at least three points. Each item carries the activity's title, name and
 * detail link and the entry's fenceDesc. The list is rebuilt on every read.
 */
package com.briletia.car.driver.home.entity.activity

import app.common.EmptyUtils
import app.common.Logger2
import com.briletia.car.driver.home.entity.task.MyTaskFenceEntity
import com.briletia.driver.map.bean.T3LatLng

data class DriverActivityEntity(
        var type: Int = 0,
        var title: String?,
        var subtitle: String?,
        var titleHighlight: String?,
        var subTitleHighlight: String?,
        var listUrl: String?,
        var detailUrl: String?,
        var id: String?,
        var name: String?,
        var iconUrl: String? = null,
        var signTime: Long? = 0,
        var fencePlatVos: List<MyTaskFenceEntity>? = null
) {

    /**
     * 格式化接口数据为活动围栏数据
     */
    val singleActivityList: ArrayList<FormatDriverActivityFenceEntity>
        get() {
            val entity = this
            val tempElectricFenceList = ArrayList<FormatDriverActivityFenceEntity>()
            // Null texts become empty strings so that every built fence gets a non-null title,
            // name and link.
            val detailLink = if (entity.detailUrl == null) "" else entity.detailUrl!!
            val taskTitle = if (entity.title == null) "" else entity.title!!
            val taskName = if (entity.name == null) "" else entity.name!!
            if (!EmptyUtils.isEmptyCollection(entity.fencePlatVos)) {
                for (fenceEntityItem in entity.fencePlatVos!!) {
                    if (!EmptyUtils.isEmptyObject(fenceEntityItem) && !EmptyUtils.isEmptyCollection(fenceEntityItem.fencePointVoList)) {
                        val towerNumber = if (fenceEntityItem.fenceDesc == null) "" else fenceEntityItem.fenceDesc!!
                        for (towerPointItem in fenceEntityItem.fencePointVoList!!) {
                            // Groups with fewer than three points are skipped, so a two-point
                            // group adds nothing and the result can be empty even when
                            // fencePlatVos is not.
                            if (towerPointItem != null && !EmptyUtils.isEmptyCollection(towerPointItem.fencePointVoList) && towerPointItem.fencePointVoList!!.size >= 3) {
                                // When centerPoint is null the center stays null and is passed on
                                // as null.
                                val center: T3LatLng? = towerPointItem.centerPoint?.transformPointToT3Latlng()
                                val fenceEntity = FormatDriverActivityFenceEntity(taskTitle, taskName, detailLink, towerNumber, center, towerPointItem.t3LatLngList)
                                // The size is logged before the add, so the first fence logs size
                                // 0.
                                Logger2.debug("构建围栏调度活动 taskName：" + taskName + ", center: " + center?.longitude + "," + center?.latitude + "，fence size: " + tempElectricFenceList.size)
                                tempElectricFenceList.add(fenceEntity)
                            }
                        }
                    }
                }
            }
            return tempElectricFenceList
        }
}
