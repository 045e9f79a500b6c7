/*
 * Shows a title, a message and one or two buttons in a fragment dialog whose settings come from a
 * nested Builder. Callers chain Builder setters and then call show(). show() creates an instance
 * with empty arguments, hands it the builder, and shows it on the activity's or the parent
 * fragment's manager. initView reads every text and listener from that builder, so the builder is
 * the only holder of the dialog's content.
 */
package com.briletia.lib.common.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogPermissionBinding
import com.melberen.common.utils.isFastClick
import com.t3.car.driver.base.lib.R
import me.jessyan.autosize.internal.CancelAdapt

/**
 * Description：弹窗
 *
 */
class PermissionDialog : BaseBindingDialogFragment<DialogPermissionBinding>(), CancelAdapt {

    /**
     * The builder is held only in this field, not in arguments. While it is null, initView sets
     * empty texts, hides the second button, and a click only dismisses.
     */
    private var builder: Builder? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_permission
    }

    override fun initView() {
        rootView.findViewById<TextView>(R.id.tv_title)!!.text = builder?.getTitle()
        rootView.findViewById<TextView>(R.id.tv_content)!!.text = builder?.getContent()

        // The confirm text and listener are bound to the view with id btn_cancel. A click that
        // isFastClick does not flag calls the listener with a null dialog, then dismisses.
        val btnConfirm = rootView.findViewById<TextView>(R.id.btn_cancel)!!
        btnConfirm.text = builder?.getConfirmText()
        btnConfirm.setOnClickListener { v: View ->
            if (isFastClick(v)) {
                return@setOnClickListener
            }
            builder?.getConfirmListener()?.onClick(null)
            dismiss()
        }
        // The view with id btn_confirm serves as the cancel button. It is shown only when
        // cancelText is non-empty; null or empty hides it.
        val btnCancel = rootView.findViewById<TextView>(R.id.btn_confirm)!!
        if (!TextUtils.isEmpty(builder?.getCancelText())) {
            btnCancel.visibility = View.VISIBLE
            btnCancel.text = builder?.getCancelText()
            btnCancel.setOnClickListener { v: View ->
                if (isFastClick(v)) {
                    return@setOnClickListener
                }
                builder?.getCancelListener()?.onClick(null)
                dismiss()
            }
        } else {
            btnCancel.visibility = View.GONE
        }
    }

    override fun createBinding(view: View): DialogPermissionBinding {
        return DialogPermissionBinding.bind(view)
    }

    fun setBuilder(mBuilder: Builder?) {
        this.builder = mBuilder
    }

    class Builder {
        private var title: String? = null
        private var content: CharSequence? = null
        private var confirmText: String? = null
        private var cancelText: String? = null

        private var confirmListener: ExSweetAlertDialog.SweetClickListener? = null
        private var cancelListener: ExSweetAlertDialog.SweetClickListener? = null

        /**
         * The constructor chooses the manager: an activity gives its support manager and a
         * fragment its child manager, so the dialog is attached where it was built.
         */
        private val fragmentManager: FragmentManager

        constructor(activity: FragmentActivity) {
            fragmentManager = activity.supportFragmentManager
        }

        constructor(fragment: Fragment) {
            fragmentManager = fragment.childFragmentManager
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContent(content: CharSequence?): Builder {
            this.content = content
            return this
        }

        fun setConfirmText(confirmBtnText: String?): Builder {
            this.confirmText = confirmBtnText
            return this
        }

        fun setCancelText(cancelBtnText: String?): Builder {
            this.cancelText = cancelBtnText
            return this
        }

        fun setConfirmListener(listener: ExSweetAlertDialog.SweetClickListener?): Builder {
            this.confirmListener = listener
            return this
        }

        fun setCancelListener(listener: ExSweetAlertDialog.SweetClickListener?): Builder {
            this.cancelListener = listener
            return this
        }

        fun getTitle(): String? {
            return title
        }

        fun getContent(): CharSequence? {
            return content
        }

        fun getConfirmText(): String? {
            return confirmText
        }

        fun getCancelText(): String? {
            return cancelText
        }

        fun getConfirmListener(): ExSweetAlertDialog.SweetClickListener? {
            return confirmListener
        }

        fun getCancelListener(): ExSweetAlertDialog.SweetClickListener? {
            return cancelListener
        }

        /**
         * Each call creates a new dialog, so calling it twice adds two instances under the same
         * tag, the class's simple name. Because show commits a transaction, the returned dialog
         * may not be on screen yet.
         */
        fun show(): PermissionDialog {
            val dialog = newDialog();
            dialog.setBuilder(this);
            dialog.show(fragmentManager, PermissionDialog::class.java.simpleName);
            return dialog;
        }
    }

    companion object {
        /**
         * Gives each instance an empty arguments Bundle; no builder value is stored in it.
         */
        private fun newDialog(): PermissionDialog {
            val dialog = PermissionDialog().also {
                it.arguments = Bundle()
            }
            return dialog;
        }
    }

}
