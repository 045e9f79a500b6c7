package com.briletia.lib.common.dialog

import androidx.fragment.app.FragmentActivity

/**
 * A confirm sheet with a title and a cancel and a confirm button, shown as a CommonDialog. The
 * confirm listener gets the dialog's content text.
 */
class NotifyListFragment private constructor() {

    class Builder(activity: FragmentActivity) {
        private val builder = CommonDialog.Builder(activity)

        fun setTitle(title: String?) = apply { builder.setTitle(title) }

        fun setCancelText(text: String?) = apply { builder.setLeftButtonText(text) }

        fun setConfirmText(text: String?) = apply { builder.setRightButtonText(text) }

        fun setConfirmListener(listener: (String) -> Unit) = apply {
            builder.setRightClickListener { content -> listener(content ?: "") }
        }

        fun show(): CommonDialog = builder.build()
    }
}
