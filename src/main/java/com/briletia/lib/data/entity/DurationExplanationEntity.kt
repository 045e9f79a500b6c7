/*
 * Holds paired long and short duration and quota values, plus two weekly figures, as mutable
 * properties with no behaviour of its own.
 */
package com.briletia.lib.data.entity

class DurationExplanationEntity {
    var longForceDuration: String? = null
    /**
     * Numeric values start at 0.0, while the force-duration and reset-quota text fields start as
     * null until assigned.
     */
    var longOfflineQuota = 0.0
    var longResetQuota: String? = null
    var longServiceDuration = 0.0
    var natureWeekFareDuration = 0.0
    var shortForceDuration: String? = null
    var shortOfflineQuota = 0.0
    var shortResetQuota: String? = null
    var shortServiceDuration = 0.0
    var weekOfflineQuota = 0.0
}
