/*
 * Base map scene that copies the manager's map manager and content view on enter. It keeps an
 * active flag that onEnter sets, onExit clears, and setActive can override.
 */
package com.briletia.car.driver.order.routekt.scene

import android.content.Context
import android.view.View
import com.briletia.lib.data.amap.AMapManager

abstract class AbsMapScene(context: Context?) : MapScene {
    var context: Context?
    lateinit var contentView: View
    lateinit var aMapManager: AMapManager
    private var active = false

    override fun onEnter(sceneManager: SceneManager) {
        aMapManager = sceneManager.aMapManager
        contentView = sceneManager.contentView
        active = true
    }

    override fun onExit(sceneManager: SceneManager) {
        active = false
    }

    fun isActive(): Boolean {
        return active
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    init {
        this.context = context
    }
}
