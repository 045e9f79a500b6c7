/*
 * Collects tracking event codes as string constants in TrackingCodes; each numeric code is the
 * digits from its constant's name prefixed with B_.
 */
package constants

object TrackingEvents {
    object TrackingCodes {
        const val CODE_109901400300101 = "B_109901400300101"
        const val CODE_109901400300202 = "B_109901400300202"
        const val CODE_109901400300302 = "B_109901400300302"
        const val HEAT_MAP_CARD_EXPOSURE = "B_HeatMapCardExposure"
        const val HEAT_MAP_GESTURE = "B_HeatMapGesture"
        const val HEAT_MAP_FLAG = "B_HeatMapFlag"
        const val HEAT_MAP_NAVI_BTN_CLICK = "B_HeatMapNaviBtnClick"
        const val CODE_109902000100102 = "B_109902000100102"
        const val CODE_109902000200202 = "B_109902000200202"


        // ===== 约束状态 事件点 =====

        const val CODE_109902000500101 = "B_109902000500101"

        const val CODE_109902000500402 = "B_109902000500402"

        const val CODE_109902000500502 = "B_109902000500502"

        // 打车中-“查看行程”按钮曝光总次数
        const val CODE_109902000600101 = "B_109902000600101"
    }

    /**
     * Declares no members; it only provides the TrackingEvents.TrackingParams namespace.
     */
    object TrackingParams

}
