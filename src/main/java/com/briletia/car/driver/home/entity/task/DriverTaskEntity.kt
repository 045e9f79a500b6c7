/*
 * Holds one driver task as received, with its display texts, time window, reward, progress and
 * fence data, and turns its fence groups into a flat list of map items. getSingleTaskList walks
 * each fence group in fencePlatVos and each fence inside it, and builds one
 * FormatDriverTaskFenceEntity per fence that can be drawn. Task-level texts are copied onto every
 * item. The entity's state is not changed.
 */
package com.briletia.car.driver.home.entity.task

import app.common.EmptyUtils
import app.common.Logger2
import com.briletia.driver.map.bean.T3LatLng

/**
 * name：司机端任务
 */
data class DriverTaskEntity(
    /**任务阶段/倒计时提醒文案*/
    var taskTimeDesc: String?,
    /**阶段开始时间*/
    var startTime: Long,
    /**阶段结束时间*/
    var endTime: Long,
    /**任务是否达上限*/
    var isTaskTopLimit: Boolean,
    /**样式类型  [TaskStyleTypeCode]*/
    var styleType: Int,
    /**任务描述文案*/
    var taskRewardDesc: String?,
    /**跨天任务相关*/
    var buyTaskRuleVo: BuyTaskEntity? = null,
    /**奖励描述文案*/
    var rewardInfo: RewardEntity? = null,
    /**进度条相关*/
    var taskProgressInfo: TaskProgressEntity? = null,
    /**任务要求描述*/
    var taskRulesInfo: List<TaskRulesEntity>? = null,
    /**拥堵补贴信息*/
    var trafficJamSubsidyVo: TaskChokingEntity? = null,
    /**是否有阶段跃迁状态*/
    var upgradeVo: UpgradeTaskEntity? = null,
    /**0 计件积分；1 金额；4：首单金额*/
    var calculationType: Int? = null,
    /**最大金额(实时奖励)*/
    var rewardAmountMax: Double? = null,
    var title: String?,
    /**副标题(我的任务页面副标题)*/
    var subtitle: String?,
    /**关键词在标题中高亮*/
    var titleHighlight: String?,
    /**关键词在副标题中高亮*/
    var subTitleHighlight: String?,
    /**根据首页任务卡片样式确定街道样式 1,2,3双系统任务皮肤,前端默认值4*/
    var taskSceneStyle: Int,
    /**任务详情跳转地址*/
    var detailUrl: String?,
    /**任务名称*/
    var taskName: String?,
    /**实例id*/
    var instanceUuid: String?,
    /**指标分类 详见[TaskTypeCode] */
    var indexType: Int,
    /**任务调度类型 详见[TaskTypeCode]*/
    var taskType: Int,
    // 有新增任务时的icon
    var iconUrl: String? = null,
    /**围栏列表-----（司机服务端是平铺式地图点）*/
    var fencePlatVos: List<MyTaskFenceEntity>? = null,
    /**弹窗要去有无*/
    var popupFlag: Boolean = false,
) {
    /**
     * Builds a new list on each call, ordered by group and then by fence within the group. Groups
     * or fences that are null or have no points add nothing.
     */
    fun getSingleTaskList(): java.util.ArrayList<FormatDriverTaskFenceEntity> {

        val mList = ArrayList<FormatDriverTaskFenceEntity>()
        // Null task texts become "", so every item gets non-null title, taskName and detailUrl.
        val detailUrl = this.detailUrl ?: ""
        val title = this.title ?: ""
        val taskName = this.taskName ?: ""
        // A null or empty fencePlatVos returns the empty list at once, and the !! on the next line
        // depends on this check.
        if (EmptyUtils.isEmptyCollection(fencePlatVos)) return mList
        fencePlatVos!!.forEach { mapData ->
            if (!EmptyUtils.isEmptyObject(mapData) && !EmptyUtils.isEmptyCollection(mapData.fencePointVoList)) {
                // A missing fence description becomes "", but the prefix is passed on as it is and
                // may be null.
                val h5FlagDesc = mapData.fenceDesc ?: ""
                val fenceTitlePrefix = mapData.fenceTitlePrefix
                mapData.fencePointVoList!!.forEach { fences ->
                    if (fences != null && !EmptyUtils.isEmptyCollection(fences.fencePointVoList)) {
                        // Example: group A has fences with 4 and 2 points, and group B has one
                        // fence with 3 points. That gives 2 items, the 4-point fence and then the
                        // 3-point one.
                        if (fences.fencePointVoList!!.size >= 3) {  //注! 只有大于等于3个点才能画成一个围栏
                            // The center is null when the fence has no centerPoint.
                            val initCenter: T3LatLng? = fences.centerPoint?.transformPointToT3Latlng()
                            // The subtitle is always empty.
                            val taskListItem = FormatDriverTaskFenceEntity(
                                title = title,
                                subtitle = "",
                                taskName = taskName,
                                detailUrl = detailUrl,
                                fenceDesc = h5FlagDesc,
                                fenceDescPrefix = fenceTitlePrefix,
                                targetPoint = null,
                                centerPoint = initCenter,
                                fenceList = fences.t3LatLngList,
                            )
                            // The size is read before the add, so it logs the zero-based position
                            // of the item being added.
                            Logger2.debug("构建围栏调度任务 taskName：$taskName, center: ${initCenter?.longitude},${initCenter?.latitude}，fence size: ${mList.size}")
                            mList.add(taskListItem)
                        }
                    }
                }
            }
        }
        return mList
    }
}
