package com.briletia.car.driver.order.routekt.scene

import android.content.Context
import android.view.View
import com.briletia.lib.data.amap.AMapManager

/**
 * Base for map scenes; onEnter must run before aMapManager or contentView are read, or the
 * lateinit access throws.
 */
abstract class AbsMapScene(context: Context?) : MapScene {
    private var context: Context?
    lateinit var contentView: View
    lateinit var aMapManager: AMapManager
    private var active = false

    /**
     * Subclasses call super first so aMapManager and contentView are set before they use them.
     */
    override fun onEnter(sceneManager: SceneManager) {
        aMapManager = sceneManager.getAMapManager()
        contentView = sceneManager.getContentView()
        active = true
    }

    override fun onExit(sceneManager: SceneManager) {
        active = false
    }

    fun getContext(): Context? {
        return context
    }

    fun isActive(): Boolean {
        return active
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    init {
        this.context = context
    }
}
