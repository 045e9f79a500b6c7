/*
 * Declares a source-retained annotation whose companion holds two work mode constants: 0 for
 * normal, 1 for anxin.
 */
package com.briletia.car.driver.home.constants

@Retention(AnnotationRetention.SOURCE)
annotation class WorkMode
{
    companion object
    {
        /** 正常模式 */
        const val WORK_MODE_NORMAL = 0
        /** 安心模式 */
        const val WORK_MODE_ANXIN = 1
    }
}
