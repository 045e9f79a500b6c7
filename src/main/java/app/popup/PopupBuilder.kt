/*
 * Collects popup interaction handlers through a Kotlin DSL. build creates a fresh PopupConfig,
 * runs the caller's lambda on it to fill the nullable handler properties, and stores the result in
 * builder. Because builder is lateinit, reading it before build has run throws
 * UninitializedPropertyAccessException. Each set...Action method only assigns its property, so a
 * later call replaces the earlier handler.
 */
package app.popup

import android.view.MotionEvent
import android.view.View

class PopupBuilder {
    /**
     * 配置外部交互事件
     */
    lateinit var builder: PopupConfig

    fun build(builder: PopupConfig.() -> Unit) {
        PopupConfig().also {
            builder(it)
        }.let {
            this.builder = it
        }
    }

    /**
     * Declared inner, so each config holds a reference to the PopupBuilder that created it.
     */
    inner class PopupConfig {
        var onTouchDown: ((view: View, event: MotionEvent) -> Unit)? = null

        var onShow: ((view: View) -> Unit)? = null

        var onHide: ((view: View) -> Unit)? = null

        var onDismiss: (() -> Unit)? = null

        var onTouchUp: ((view: View, event: MotionEvent) -> Unit)? = null

        var onClick: ((view: View) -> Unit)? = null

        var result: ((isShow: Boolean, msg: String, view: View?) -> Unit)? = null

        fun setResultAction(action: (isShow: Boolean, msg: String, view: View?) -> Unit) {
            result = action
        }

        fun setDismissAction(action: () -> Unit) {
            onDismiss = action
        }

        fun setTouchUpAction(action: (view: View, event: MotionEvent) -> Unit) {
            onTouchUp = action
        }

        fun setClickAction(action: (view: View) -> Unit) {
            onClick = action
        }

        fun setHideAction(action: (view: View) -> Unit) {
            onHide = action
        }

        fun setShowAction(action: (view: View) -> Unit) {
            onShow = action
        }

        fun setTouchDownAction(action: (view: View, event: MotionEvent) -> Unit) {
            onTouchDown = action
        }
    }
}
