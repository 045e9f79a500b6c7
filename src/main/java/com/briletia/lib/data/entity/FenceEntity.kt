/*
 * Holds one fence's settings: its shape as scopes of latitude/longitude points, its fill and line
 * styling, callout texts and flags, plus a check for whether it should be drawn.
 */
package com.briletia.lib.data.entity

import app.common.EmptyUtils

data class FenceEntity(
    var calloutStyle: CalloutStyle = CalloutStyle(),
    var content: String = "",
    var leaveContent: String = "",
    var fenceShape: FenceShape = FenceShape(),
    var fenceStyle: FenceStyle = FenceStyle(),
    var fenceUuid: String = "",
    var priority: Int = 0,
    var receiverOrder: Boolean = false,
    var leaveReceiverOrder: Boolean = false,
    var showType: Int = 0,
    var type: Int = 0
) {
    fun shouldDraw(): Boolean {
        // Drawing requires showType of exactly 1 and a scopeList that EmptyUtils does not count as
        // empty; the points inside each scope are not checked.
        return showType == 1 && !EmptyUtils.isEmptyCollection(fenceShape.scopeList)
    }

    data class CalloutStyle(
        var text: String = "",
        var leaveText: String = ""
    )

    data class FenceShape(
        var scopeList: MutableList<Scope>? = null,
        var type: Int = 0
    )

    data class Scope(
        var points: MutableList<Point>? = null
    )

    data class Point(
        var latitude: Double = 0.0,
        var longitude: Double = 0.0
    )

    /**
     * Colors default to six-digit hex strings with no leading hash, and alpha defaults to 0.
     */
    data class FenceStyle(
        var alpha: Float = 0.0F,
        var fillColor: String = "000000",
        var lineColor: String = "3289FA",
        var lineType: Int = 1,
        var lineWidth: Int = 3
    )
}
