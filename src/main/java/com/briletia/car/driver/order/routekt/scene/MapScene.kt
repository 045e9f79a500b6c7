/*
 * Callbacks a scene manager uses to enter, exit and notify a map scene.
 */
package com.briletia.car.driver.order.routekt.scene

/**
 * 地图场景
 */
interface MapScene {
    fun onEnter(sceneManager: SceneManager)
    fun onExit(sceneManager: SceneManager)
    fun onVisibilityChanged(hide: Boolean)
}
