/*
 * Holds the home screen's data as seven LiveData holders, each created lazily on first access and
 * typed by the entity it carries. Other code posts into these holders and observes them
 * independently; onCleared empties all of them when the ViewModel is destroyed.
 */
package com.briletia.car.driver.home.old.modules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briletia.car.driver.home.entity.HomeOrderByWayCardEntity
import com.briletia.car.driver.home.entity.activity.DriverActivityEntity
import com.briletia.car.driver.home.entity.task.DriverTaskEntity
import com.briletia.car.driver.home.entity.task.NoviceTaskEntity
import com.briletia.lib.data.entity.MarqueeControlEntity
import com.briletia.lib.data.entity.SecurityRemainEntity
import com.briletia.lib.data.entity.WorkStatusEntity

class HomeViewModel : ViewModel() {

    // 公告
    val marqueeControlData by lazy {
        MutableLiveData<List<MarqueeControlEntity>>()
    }

    val securityRemainData by lazy {
        MutableLiveData<SecurityRemainEntity>()
    }

    val workStatusData by lazy {
        MutableLiveData<WorkStatusEntity>()
    }

    val driverTaskData by lazy {
        MutableLiveData<List<DriverTaskEntity>>()
    }

    // 新手任务
    val noviceTaskData by lazy {
        MutableLiveData<List<NoviceTaskEntity>>()
    }

    // 激励活动
    val driverActivityData by lazy {
        MutableLiveData<List<DriverActivityEntity>>()
    }

    // 顺路接单
    val driverOrderByWayData by lazy {
        MutableLiveData<HomeOrderByWayCardEntity>()
    }

    /**
     * Setting each value to null pushes null to any remaining observers, and touching every
     * property here also creates any holder that was never used. setValue needs the main thread,
     * where ViewModel clearing runs.
     */
    override fun onCleared() {
        marqueeControlData.value = null
        securityRemainData.value = null
        workStatusData.value = null
        driverTaskData.value = null
        driverActivityData.value = null
        noviceTaskData.value = null
        driverOrderByWayData.value = null
    }
}
