/*
 * Keeps the callbacks of each shown dialog under a generated id and runs the matching one when a
 * result comes back from the dialog page. PublicDialog.show registers a map of callbacks before
 * the dialog is displayed. dispatch then looks the id up, runs at most one callback and drops the
 * entry. Once no entry is left, it resets DialogPlugin.
 */
package app.dialog

import android.util.Log
import dialog.plugin.DialogPlugin

object CallbackRegistry {
    const val DIALOG_CHANNEL = "publicDialog"
    const val KEY_LEFT_CALLBACK = "key_left_callback"
    const val KEY_RIGHT_CALLBACK = "key_right_callback"
    const val KEY_COUNTER_COMPLETE_CALLBACK = "key_counter_complete_callback"
    const val KEY_CLICK_CLOSE_CALLBACK = "key_click_close_callback"

    /**
     * Pending dialogs keyed by callback id. An entry lives from register until its first dispatch.
     */
    private val callbacks = mutableMapOf<String, Map<String, Any>>()

    fun register(callbackId: String, callBackMap: Map<String, Any>) {
        callbacks[callbackId] = callBackMap
    }

    // index: 0 = left button, 1 = right button, 2 = close
    fun dispatch(params: Map<String, Any>) {
        // When the id is missing, or was already dispatched, nothing is removed and no reset
        // happens.
        val callbackId = params["callbackId"] ?: run {
            Log.d("flutter", "callbackId is null")
            return
        }
        val map = callbacks[callbackId] ?: run {
            Log.d("flutter", "callback is null")
            return
        }
        // The safe casts turn a value of the wrong type into null, so that callback is silently
        // skipped.
        val leftCallback = map[KEY_LEFT_CALLBACK] as? PublicDialog.LeftCallback
        val rightCallback = map[KEY_RIGHT_CALLBACK] as? PublicDialog.RightCallback
        val counterCallback = map[KEY_COUNTER_COMPLETE_CALLBACK] as? PublicDialog.CounterCompleteCallback
        val closeCallback = map[KEY_CLICK_CLOSE_CALLBACK] as? PublicDialog.CloseCallback
        val isCountdown = params["isCountdown"] as? Boolean
        val index = params["index"] as? Int
        // A countdown result takes precedence over index. With isCountdown true and index 1, only
        // onComplete runs.
        if (isCountdown == true) {
            counterCallback?.onComplete()

            callbacks.remove(callbackId)
            if (callbacks.isEmpty()) {
                DialogPlugin.reset()
                Log.d("flutter", "======弹框回调处理完，callback列表清空")
            }
            return
        }
        if (index != null) {
            when (index) {
                0 -> {
                    leftCallback?.onClick()
                }

                1 -> {
                    rightCallback?.onClick()
                }

                2 -> {
                    closeCallback?.onClose()
                }
            }
        }
        // This line is also reached for a null index or one outside 0 to 2, so the entry is
        // dropped even when no callback ran.
        callbacks.remove(callbackId)
        if (callbacks.isEmpty()) {
            DialogPlugin.reset()
            Log.d("flutter", "======弹框回调处理完，callback列表清空")
        }
    }
}
