package com.t3.floatwindow.manager

import com.melberen.common.utils.AppManager

/**
 * The activity in front, as the float window needs to know it (whether a page it would cover is
 * showing). Read from the app's activity stack.
 */
object WindowLifeCycle {
    /** Full class name of the top live activity; null when none is started. */
    @JvmStatic
    val currentActivityName: String?
        get() = AppManager.getTopActivity()?.javaClass?.name
}
