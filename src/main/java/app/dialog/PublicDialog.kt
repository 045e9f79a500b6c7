/*
 * Collects the settings of one dialog through Builder, and build shows it straight away. show
 * copies every non-null setting into an argument map. It then registers the callbacks that were
 * set in CallbackRegistry under a fresh UUID and adds that id to the arguments, so a later result
 * can be routed back. Depending on DialogPlugin's state, the arguments are sent at once, queued
 * until the page is created, or passed with opening the dialog channel. The four fun interfaces
 * are what CallbackRegistry.dispatch invokes for index 0, index 1, index 2 and a countdown result.
 */
package app.dialog

import android.util.Log
import dialog.plugin.DialogPlugin
import java.util.UUID

/**
 * Holds a snapshot of Builder's values. The fields are private and are set only by build, so an
 * instance carries the values it had at build time.
 */
class PublicDialog {
    private var position: Int? = null
    private var title: String? = null
    private var content: String? = null
    private var contentType: Int? = null
    private var leftButtonText: String? = null
    private var leftButtonCount: Int? = null
    /**
     * Always sent, unlike the nullable fields. It defaults to the same text as Builder's.
     */
    private var rightButtonText: String = "确认"
    private var rightButtonCount: Int? = null
    private var warningButtonText: String? = null
    private var canClickCountdownButton: Boolean? = null
    private var isClickAfterCountdown: Boolean? = null
    private var isShowClose: Boolean? = false
    private var type: Int? = null
    private var tripButtonType: Int? = null
    private var leftCallback: LeftCallback? = null
    private var rightCallback: RightCallback? = null
    private var counterCompleteCallback: CounterCompleteCallback? = null
    private var closeCallback: CloseCallback? = null

    /**
     * Each call registers a new id, so calling show twice on one instance creates two entries that
     * are dispatched and removed separately.
     */
    fun show() {
        val args = mutableMapOf<String, Any>()
        // isTransparent is always true. Every nullable field is left out of args when it is null
        // rather than sent as null.
        args["isTransparent"] = true
        position?.let { args["position"] = it }
        title?.let { args["title"] = it }
        content?.let { args["content"] = it }
        contentType?.let { args["contentType"] = it }
        leftButtonText?.let { args["leftButtonText"] = it }
        leftButtonCount?.let { args["leftButtonCount"] = it }
        args["rightButtonText"] = rightButtonText
        rightButtonCount?.let { args["rightButtonCount"] = it }
        warningButtonText?.let { args["warningButtonText"] = it }
        canClickCountdownButton?.let { args["canClickCountdownButton"] = it }
        isClickAfterCountdown?.let { args["isClickAfterCountdown"] = it }
        isShowClose?.let { args["isShowClose"] = it }
        type?.let { args["type"] = it }
        tripButtonType?.let { args["tripButtonType"] = it }
        // Only callbacks that were set are stored. A missing key makes dispatch skip that action
        // while still removing the entry.
        val callbackMap = HashMap<String, Any>(1)
        leftCallback?.let { callbackMap[CallbackRegistry.KEY_LEFT_CALLBACK] = it }
        rightCallback?.let { callbackMap[CallbackRegistry.KEY_RIGHT_CALLBACK] = it }
        counterCompleteCallback?.let { callbackMap[CallbackRegistry.KEY_COUNTER_COMPLETE_CALLBACK] = it }
        closeCallback?.let { callbackMap[CallbackRegistry.KEY_CLICK_CLOSE_CALLBACK] = it }
        // The entry is registered before any show, queue or open step, so it already exists when a
        // result for this id comes back.
        val callbackId = UUID.randomUUID().toString()
        args["callbackId"] = callbackId
        CallbackRegistry.register(callbackId, callbackMap)
        Log.d("flutter", "======调用PublicDialog展示弹框， title：$title, callbackId: $callbackId")

        // Show directly when the dialog page is ready, queue while it is initialising, otherwise open it first
        val dialogPlugin = DialogPlugin.Companion
        if (DialogPlugin.isDialogVisible()) {
            if (DialogPlugin.isPageCreated()) {
                Log.d("flutter", "======弹框界面初始化完成，method 展示后续弹框")
                dialogPlugin.showDialog(args)
            } else {
                Log.d("flutter", "======在初始化弹框页面，弹框界面初始化未完成，加入原生调用排队列表 ")
                // Queued args carry their callbackId, so the entry registered above stays pending
                // until that dialog's result is dispatched.
                DialogPlugin.getPendingDialogs().add(args)
            }
        } else {
            Log.d("flutter", "======open 打开初始flutter页面，展示弹框")
            // Only this branch opens the channel, and this dialog's arguments travel with the open
            // call itself rather than through showDialog or the pending list.
            dialogPlugin.setDialogVisible(true)
            DialogSender.open(CallbackRegistry.DIALOG_CHANNEL, args)
        }
    }

    /**
     * Each setter stores one value and returns the same Builder for chaining. Fields left unset
     * stay null and are later left out of the arguments. The exception is rightButtonText, which
     * keeps its default.
     */
    class Builder {
        private var contentType: Int? = null
        private var position: Int? = null
        private var title: String? = null
        private var content: String? = null
        private var leftButtonText: String? = null
        private var leftButtonCount: Int? = null
        private var rightButtonText: String = "确认"
        private var rightButtonCount: Int? = null
        private var warningButtonText: String? = null
        private var canClickCountdownButton: Boolean? = null
        private var isClickAfterCountdown: Boolean? = null
        private var isShowClose: Boolean? = null
        private var type: Int? = null
        private var tripButtonType: Int? = null
        private var leftCallback: LeftCallback? = null
        private var rightCallback: RightCallback? = null
        private var counterCompleteCallback: CounterCompleteCallback? = null
        private var closeCallback: CloseCallback? = null

        fun setLeftButtonText(leftBtnText: String): Builder {
            leftButtonText = leftBtnText
            return this
        }

        fun setLeftButtonCount(leftBtnCount: Int): Builder {
            leftButtonCount = leftBtnCount
            return this
        }

        fun setRightButtonText(rightBtnText: String): Builder {
            rightButtonText = rightBtnText
            return this
        }

        fun setRightButtonCount(rightBtnCount: Int): Builder {
            rightButtonCount = rightBtnCount
            return this
        }

        fun setPosition(dialogPosition: Int): Builder {
            position = dialogPosition
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setContentType(dialogContentType: Int): Builder {
            contentType = dialogContentType
            return this
        }

        fun setLeftCallBack(leftCallBack: LeftCallback): Builder {
            leftCallback = leftCallBack
            return this
        }

        fun setRightCallBack(rightCallBack: RightCallback): Builder {
            rightCallback = rightCallBack
            return this
        }

        fun setWarningButtonText(warningBtnText: String): Builder {
            warningButtonText = warningBtnText
            return this
        }

        fun setCanClickCountdownButton(canClickCountdownBtn: Boolean): Builder {
            canClickCountdownButton = canClickCountdownBtn
            return this
        }

        fun setClickAfterCountdown(isClickAfterCountdown: Boolean): Builder {
            this.isClickAfterCountdown = isClickAfterCountdown
            return this
        }

        fun setShowClose(isShowClose: Boolean): Builder {
            this.isShowClose = isShowClose
            return this
        }

        fun setType(dialogType: Int): Builder {
            type = dialogType
            return this
        }

        fun setCounterCompleteListener(counterCompleteListener: CounterCompleteCallback): Builder {
            counterCompleteCallback = counterCompleteListener
            return this
        }

        /**
         * The button style is stored as tripButtonType and sent under that key.
         */
        fun setButtonStyle(btnStyle: Int): Builder {
            tripButtonType = btnStyle
            return this
        }

        fun setCloseListener(onClickCloseListener: CloseCallback): Builder {
            closeCallback = onClickCloseListener
            return this
        }

        /**
         * build has a side effect: it shows the dialog before returning, so callers don't call
         * show themselves. Calling show on the result again registers and displays a second copy.
         */
        fun build(): PublicDialog {
            val app = PublicDialog()
            app.position = position
            app.title = title
            app.content = content
            app.contentType = contentType
            app.leftButtonText = leftButtonText
            app.leftButtonCount = leftButtonCount
            app.leftCallback = leftCallback
            app.rightButtonText = rightButtonText
            app.rightButtonCount = rightButtonCount
            app.rightCallback = rightCallback
            app.warningButtonText = warningButtonText
            app.canClickCountdownButton = canClickCountdownButton
            app.isClickAfterCountdown = isClickAfterCountdown
            app.isShowClose = isShowClose
            app.type = type
            app.tripButtonType = tripButtonType
            app.counterCompleteCallback = counterCompleteCallback
            app.closeCallback = closeCallback
            app.show()
            return app
        }
    }

    /**
     * 左边按钮的回调
     */
    fun interface LeftCallback {
        /**
         * Invoked by dispatch for index 0.
         */
        fun onClick()
    }

    /**
     * 右边按钮的回调
     */
    fun interface RightCallback {
        /**
         * Invoked by dispatch for index 1.
         */
        fun onClick()
    }

    /**
     * Invoked by dispatch when the result has isCountdown true, whatever the index.
     */
    fun interface CounterCompleteCallback {
        fun onComplete()
    }

    /**
     * Invoked by dispatch for index 2.
     */
    fun interface CloseCallback {
        fun onClose()
    }
}
