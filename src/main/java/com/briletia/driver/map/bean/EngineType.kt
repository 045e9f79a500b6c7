/*
 * Integer identifiers for the map engines, with a source-retained IntDef limited to type use so
 * that lint checks the values; the numbers are not contiguous.
 */
package com.briletia.driver.map.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef(EngineType.ENGINE_GAODE,EngineType.ENGINE_TENCENT
        ,EngineType.ENGINE_T3)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = [AnnotationTarget.TYPE])
annotation class EngineType{
    companion object{
        const val ENGINE_GAODE = 2//高德地图引擎
        const val ENGINE_TENCENT = 3//腾讯地图引擎
        const val ENGINE_T3 = 5//图面引擎
    }
}
