/*
 * Source-only annotation of driver sync states; the hundreds digit marks the phase (1 none or
 * init, 2 pickup, 3 wait, 4 transport, 5 completed, 6 cancel, 7 destroy), and a trailing 1 marks
 * the order-synced variant, as 401 follows 400.
 */
package com.briletia.driver.map.entity

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class DriverSyncStatus {
    companion object {
        const val DRIVER_SYNC_NONE = 100
        const val DRIVER_SYNC_INIT = 101
        const val DRIVER_SYNC_PICKUP = 200
        const val DRIVER_SYNC_PICKUP_ORDER_SYNCED = 201
        const val DRIVER_SYNC_WAIT = 300
        const val DRIVER_SYNC_WAIT_ORDER_SYNCED = 301
        const val DRIVER_SYNC_TRANSPORT = 400
        const val DRIVER_SYNC_TRANSPORT_ORDER_SYNCED = 401
        const val DRIVER_SYNC_COMPLETED = 500
        const val DRIVER_SYNC_COMPLETED_SYNC = 501
        const val DRIVER_SYNC_CANCEL = 600
        const val DRIVER_SYNC_DESTROY = 700
    }
}
