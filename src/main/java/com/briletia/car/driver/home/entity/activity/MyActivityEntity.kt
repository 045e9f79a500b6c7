/*
 * Holds the driver's scheduled activity list, which may be null.
 */
package com.briletia.car.driver.home.entity.activity

data class MyActivityEntity(

    /**
     * 我的调度活动列表
     */
    var myActivitys: MutableList<DriverActivityEntity>? = null,
)
