/*
 * Shows a bottom-anchored confirmation popup over an activity and dims the activity window while
 * it is open; the popup has a title, a message, and one or two buttons. Both public show methods
 * and Builder.build funnel into the private showBottomPopUpWindow. That method inflates the
 * layout, applies any custom colours and backgrounds held in the instance's resource-id fields,
 * wires the buttons and shows the window. Only Builder fills those fields, so the plain show
 * methods keep the layout's own styling. Each instance keeps the window it last showed and
 * dismisses it before showing another.
 */
package com.briletia.lib.utils

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.t3.car.driver.base.lib.R
import com.t3.car.driver.base.lib.databinding.ViewBottomPopupwindowBinding
import io.reactivex.disposables.Disposable

class PopupWindowUtils {

    /**
     * The window this instance last created; it is replaced on each show and read by the button
     * handlers and by Builder.build to return it.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Resource ids for optional styling, where 0 means unset; only values above 0 are applied, so
     * any id left at 0 keeps the layout's default.
     */
    @ColorRes
    private var titleColorResId: Int = 0
    @ColorRes
    private var contentColorResId: Int = 0
    @ColorRes
    private var leftBtnTxtColorResId: Int = 0
    @DrawableRes
    private var leftBtnBgResId: Int = 0
    @ColorRes
    private var rightBtnTxtColorResId: Int = 0
    @DrawableRes
    private var rightBtnBgResId: Int = 0

    private fun showBottomPopUpWindow(
        activity: Activity, parent: View, singleBtn: Boolean,
        title: String,
        content: String,
        leftBtnTxt: String,
        rightBtnTxt: String,
        confirm: (() -> Unit)? = null,
        cancel: (() -> Unit)? = null
    ): PopupWindow? {
        // Dismissing a still-visible earlier window keeps one popup per instance on screen; its
        // dismiss listener restores the window alpha before the new popup dims it again.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        val binding =
            DataBindingUtil.inflate<ViewBottomPopupwindowBinding>(
                activity.layoutInflater,
                R.layout.view_bottom_popupwindow,
                null,
                false
            )
        val view = binding.root
        // The width is the full display width in pixels and the height wraps the content; the true
        // flag makes the window focusable.
        val width = activity.windowManager.defaultDisplay.width
        popupWindow = PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        // In single-button mode the cancel button is removed from the layout, so its text and
        // listener below have no visible effect.
        if (singleBtn) {
            binding.cancelButton.visibility = View.GONE
        } else {
            binding.cancelButton.visibility = View.VISIBLE
        }
        binding.titleText.text = title
        binding.contentText.text = content
        binding.cancelButton.text = leftBtnTxt
        binding.confirmButton.text = rightBtnTxt
        if (titleColorResId > 0) {
            binding.titleText.setTextColor(activity.resources.getColor(titleColorResId))
        }
        if (contentColorResId > 0) {
            binding.contentText.setTextColor(activity.resources.getColor(contentColorResId))
        }
        if (leftBtnTxtColorResId > 0) {
            binding.cancelButton.setTextColor(activity.resources.getColor(leftBtnTxtColorResId))
        }
        if (leftBtnBgResId > 0) {
            binding.cancelButton.setBackgroundResource(leftBtnBgResId)
        }
        if (rightBtnTxtColorResId > 0) {
            binding.confirmButton.setTextColor(activity.resources.getColor(rightBtnTxtColorResId))
        }
        if (rightBtnBgResId > 0) {
            binding.confirmButton.setBackgroundResource(rightBtnBgResId)
        }
        // Cancel runs the caller's callback before dismissing, so the callback runs while the
        // popup is still shown.
        binding.cancelButton.setOnClickListener {
            cancel?.invoke()
            popupWindow?.dismiss()
        }

        // Confirm dismisses the window after a short delay
        var ref: Disposable? = null
        binding.confirmButton.setOnClickListener {
            if (ref != null) return@setOnClickListener
            confirm?.invoke()

            // Fires after a 200 ms countdown, so the confirm callback runs while the window is
            // still shown; a second tap in that window is ignored while ref is set.
            ref = RxCountDownUtil.countDownMillis(200)
                .doOnComplete {
                    // The countdown has already completed, so disposing and clearing ref only
                    // releases the handle before the dismissal.
                    RxUtil.disposeQuietly(ref)
                    ref = null
                    popupWindow?.dismiss()
                }
                .subscribe()
        }
        // A transparent background with outside touch enabled lets a tap outside the popup dismiss
        // it, which also triggers the alpha restore below.
        popupWindow?.setBackgroundDrawable(ColorDrawable(0))
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isTouchable = true
        // The popup is anchored to the bottom of the window that holds parent, with no offset.
        popupWindow?.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        // Dims the whole activity to half opacity behind the popup; the dismiss listener below
        // undoes this for every way the popup can close.
        val lp = activity.window.attributes
        lp.alpha = 0.5f
        activity.window.attributes = lp
        popupWindow?.setOnDismissListener {
            val lp1 = activity.window.attributes
            lp1.alpha = 1f
            activity.window.attributes = lp1
        }

        return popupWindow
    }

    /**
     * Shows a popup with both buttons, using the default labels when the caller passes none; both
     * callbacks are optional.
     */
    fun showTwoButtonPopUp(
        activity: Activity,
        parent: View,
        title: String,
        content: String,
        leftBtnTxt: String = "取消",
        rightBtnTxt: String = "确定",
        confirm: (() -> Unit)? = null,
        cancel: (() -> Unit)? = null
    ): PopupWindow? {
        return showBottomPopUpWindow(
            activity,
            parent,
            false,
            title,
            content,
            leftBtnTxt,
            rightBtnTxt,
            confirm,
            cancel
        )
    }

    /**
     * Shows a popup with only the confirm button; the cancel label is passed empty and no cancel
     * callback is set.
     */
    fun showSingleButtonPopUp(
        activity: Activity,
        parent: View,
        title: String,
        content: String,
        btnTxt: String = "确定",
        confirm: (() -> Unit)? = null
    ): PopupWindow? {
        return showBottomPopUpWindow(
            activity,
            parent,
            true,
            title,
            content,
            "",
            btnTxt,
            confirm,
            null
        )
    }


    /**
     * Collects text, styling ids and callbacks; build() then copies the styling into a fresh
     * PopupWindowUtils and shows the popup over the activity's content view. Texts left unset stay
     * empty, unlike the default labels of the show methods.
     */
    class Builder(mActivity: Activity) {
        private val activity: Activity = mActivity
        /**
         * The activity's content root is the anchor for showAtLocation and is looked up once, when
         * the builder is created.
         */
        private val contentView = mActivity.window.decorView.findViewById<View>(android.R.id.content)

        private var singleBtn: Boolean = false
        private var title: String = ""
        private var content: String = ""
        private var leftBtnTxt: String = ""
        private var rightBtnTxt: String = ""
        /**
         * A value of 0 keeps the layout's styling for that element, matching the greater-than-zero
         * checks in showBottomPopUpWindow.
         */
        private var titleColorResId: Int = 0
        private var contentColorResId: Int = 0
        private var leftBtnTxtColorResId: Int = 0
        private var leftBtnBgResId: Int = 0
        private var rightBtnTxtColorResId: Int = 0
        private var rightBtnBgResId: Int = 0

        fun setSingleBtn(singleBtn: Boolean): Builder {
            this.singleBtn = singleBtn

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

        fun setLeftBtnText(leftBtnTxt: String): Builder {
            this.leftBtnTxt = leftBtnTxt

            return this
        }

        fun setRightBtnText(rightBtnTxt: String): Builder {
            this.rightBtnTxt = rightBtnTxt

            return this
        }

        fun setTitleColorResId(@ColorRes titleColorResId: Int): Builder {
            this.titleColorResId = titleColorResId

            return this
        }

        fun setContentColorResId(@ColorRes contentColorResId: Int): Builder {
            this.contentColorResId = contentColorResId

            return this
        }

        fun setLeftBtnTxtColorResId(@ColorRes leftBtnTxtColorResId: Int): Builder {
            this.leftBtnTxtColorResId = leftBtnTxtColorResId

            return this
        }

        fun setLeftBtnBgResId(@DrawableRes leftBtnBgDrawableResId: Int): Builder {
            this.leftBtnBgResId = leftBtnBgDrawableResId

            return this
        }

        fun setRightBtnTxtColorResId(@ColorRes rightBtnTxtColorResId: Int): Builder {
            this.rightBtnTxtColorResId = rightBtnTxtColorResId

            return this
        }

        fun setRightBtnBgResId(@DrawableRes rightBtnBgDrawableResId: Int): Builder {
            this.rightBtnBgResId = rightBtnBgDrawableResId

            return this
        }

        fun setCancelListener(cancel: () -> Unit): Builder {
            this.cancelListener = cancel

            return this
        }

        fun setConfirmListener(confirm: () -> Unit): Builder {
            this.confirmListener = confirm

            return this
        }

        private var cancelListener: (() -> Unit)? = null
        private var confirmListener: (() -> Unit)? = null

        /**
         * Shows the popup immediately rather than only constructing it, then returns the window
         * the helper just created.
         */
        fun build(): PopupWindow? {
            val popupWindowUtils = PopupWindowUtils()
            popupWindowUtils.titleColorResId = this.titleColorResId
            popupWindowUtils.contentColorResId = this.contentColorResId
            popupWindowUtils.leftBtnTxtColorResId = this.leftBtnTxtColorResId
            popupWindowUtils.leftBtnBgResId = this.leftBtnBgResId
            popupWindowUtils.rightBtnTxtColorResId = this.rightBtnTxtColorResId
            popupWindowUtils.rightBtnBgResId = this.rightBtnBgResId

            popupWindowUtils.showBottomPopUpWindow(this.activity,
                this.contentView!!,
                this.singleBtn,
                this.title,
                this.content,
                this.leftBtnTxt,
                this.rightBtnTxt,
                this.confirmListener,
                this.cancelListener
            )

            return popupWindowUtils.popupWindow
        }
    }


}
