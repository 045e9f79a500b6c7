/*
 * Extends the platform Dialog only to guard show(); all three constructors forward their arguments
 * unchanged to Dialog.
 */
package com.briletia.lib.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import app.common.FragmentUtil

open class SafeDialog : Dialog {
    constructor(context: Context) : super(context)

    /**
     * When FragmentUtil.isContextDead reports true, show() returns silently and the dialog never
     * appears.
     */
    override fun show() {
        if (!FragmentUtil.isContextDead(context)) {
            super.show()
        }
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)
}
