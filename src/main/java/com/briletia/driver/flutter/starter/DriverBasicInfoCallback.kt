package com.briletia.driver.flutter.starter

import androidx.lifecycle.Observer
import com.briletia.lib.data.entity.DriverEntity
import com.briletia.lib.provider.UserInfoDataSource
import com.briletia.lib.utils.gson.GsonUtils
import io.flutter.plugin.common.BasicMessageChannel

/**
 * 司机基础信息：数据源发出司机信息后回给 Flutter（JSON），只回一次，随即取消观察
 */
class DriverBasicInfoCallback(
    private val source: UserInfoDataSource,
    private val reply: BasicMessageChannel.Reply<Any?>
) : Observer<DriverEntity?> {
    override fun onChanged(value: DriverEntity?) {
        source.driverLiveData.removeObserver(this)
        reply.reply(value?.let { GsonUtils.toJson(it) })
    }
}
