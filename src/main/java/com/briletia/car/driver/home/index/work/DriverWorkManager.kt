package com.briletia.car.driver.home.index.work

import app.di2.SocketPopupInfo
import com.briletia.lib.data.entity.WorkStatusEntity

/**
 * The driver's current work mode as last reported by the server: the mode of the work status
 * (0 normal, 1 fast order run), the sign time of the running activity and the end of the fast
 * order popup pushed over the socket.
 */
object DriverWorkManager {

    const val WORK_MODE_NORMAL = 0
    const val WORK_MODE_FAST_ORDER = 1

    var workMode: Int = WORK_MODE_NORMAL
        private set

    var signTime: Long = 0L
        private set

    /**
     * Time in ms at which the last fast order popup ends; 0 when none is running.
     */
    var fastOrderEndTime: Long = 0L
        private set

    /**
     * Stores the mode and sign time of a new work status. onChanged runs when the mode differs
     * from the stored one, so the tips that depend on it can refresh. A null status counts as
     * normal work.
     */
    fun updateWorkMode(entity: WorkStatusEntity?, onChanged: () -> Unit) {
        val mode = entity?.workMode ?: WORK_MODE_NORMAL
        setSignTimeOrZero(entity?.signTime)
        if (mode != workMode) {
            workMode = mode
            onChanged()
        }
    }

    fun isFastOrder(): Boolean = workMode == WORK_MODE_FAST_ORDER

    /**
     * Keeps a positive sign time; anything else is stored as 0.
     */
    fun setSignTimeOrZero(time: Long?) {
        signTime = if (time != null && time > 0) time else 0L
    }

    /**
     * A pushed popup lasts showMin minutes from now. A null push leaves the end time as it is.
     */
    fun updateFastOrderStatus(info: SocketPopupInfo?) {
        if (info == null) return
        val minutes = info.getShowMin() ?: 0
        fastOrderEndTime = if (minutes > 0) System.currentTimeMillis() + minutes * 60_000L else 0L
    }
}
