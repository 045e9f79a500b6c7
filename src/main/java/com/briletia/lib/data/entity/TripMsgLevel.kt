/*
 * Maps three message levels to integer codes, 1 high through 3 low.
 */
package com.briletia.lib.data.entity

enum class TripMsgLevel(val level: Int) {
    LEVEL_HIGH(1),
    LEVEL_MIDDLE(2),
    LEVEL_LOW(3)
}
