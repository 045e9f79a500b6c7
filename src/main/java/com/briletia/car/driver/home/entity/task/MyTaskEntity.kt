/*
 * Groups novice and regular task lists, each null unless supplied.
 */
package com.briletia.car.driver.home.entity.task

data class MyTaskEntity (
        var noviceTask:MutableList<NoviceTaskEntity>? = null,

        var myTask: MutableList<DriverTaskEntity>? = null
)
