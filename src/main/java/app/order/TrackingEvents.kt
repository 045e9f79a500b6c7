/*
 * Groups tracking event identifiers as string constants under EventIds, so call sites share one
 * spelling per event. Some names carry the numeric suffix of their identifier, and others carry a
 * readable name. EventKeys currently declares no members.
 */
package app.order

object TrackingEvents{

    object EventIds{
        const val eventId200602 = "B_109900200200602"
        const val modifyOrderRoute = "B_ModifyOrderRoute"
        const val eventId200702 = "B_109900200200702"
        const val eventId200802 = "B_109900200200802"
        const val advanceDutyNetError = "B_AdvanceDutyNetError"
        const val advanceDutyDataError = "B_AdvanceDutyDataError"
        const val eventId700101 = "B_109902000700101"
        const val eventId700201 = "B_109902000700201"
        const val eventId800101 = "B_109902000800101"
        const val eventId800201 = "B_109902000800201"

        const val cashButtonExpose = "B_CashButtonExpose"
        const val cashButtonClick = "B_CashButtonClick"
        const val carPoolingNumberEdit = "B_CarPooling_NumberEdit"
        const val carPoolingNumberEditConfirm = "B_CarPooling_NumberEdit_Confirm"
        const val carPoolingNumberEditReconfirm = "B_CarPooling_NumberEdit_Reconfirm"
        const val eventId100501 = "B_109902700100501"
        const val tripPortInfoCardExpose = "B_trip_port_info_card_expose"
    }

    /**
     * Declares no constants yet, so nothing can reference keys through it.
     */
    object EventKeys
}
