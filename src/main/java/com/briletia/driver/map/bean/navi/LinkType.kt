/*
 * Source-only annotation for types, whose companion holds the int codes 0 to 3 for the kind of
 * road link; it has no effect at runtime.
 */
package com.briletia.driver.map.bean.navi

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class LinkType {
    companion object {
        // (普通公路)
        const val LINKTYPE_NORMALROAD = 0
        // (无图元区域)
        const val LINKTYPE_FAIRWAY = 1
        // (隧道)
        const val LINKTYPE_UNDERPASS = 2
        // (桥)
        const val LINKTYPE_BRIDGE = 3
    }
}
