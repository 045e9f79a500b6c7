package com.briletia.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.briletia.lib.utils.ResUtils
import com.t3.car.driver.base.lib.R
import com.t3.common.framework.FragmentHelper
import com.t3.common.utils.INetChangeProtocol
import com.t3.widget.T3DialogLoading

/**
 * 基类Activity: loading dialog, back press through the visible fragments, network changes.
 */
open class BaseActivity : AppCompatActivity(), INetChangeProtocol {
    private var mDialogLoading: T3DialogLoading? = null

    /**
     * Returning true consumes the back press before the fragments see it.
     */
    open fun onBackPressedImpl(): Boolean {
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!onBackPressedImpl()) {
            FragmentHelper.dispatchBackPressedEvent(this)
        }
    }

    override fun netChanged(status: Int) {
    }

    @JvmOverloads
    fun showDialogLoading(cancelable: Boolean = true) {
        showDialogLoading(cancelable, ResUtils.getString(R.string.base_loading))
    }

    fun showDialogLoading(cancelable: Boolean, text: String?) {
        if (isFinishing) return
        val dialog = mDialogLoading ?: T3DialogLoading(this).also { mDialogLoading = it }
        if (dialog.isShowing) return
        dialog.setCancelable(cancelable)
        dialog.showLoading(text)
    }

    fun showDialogLoading(text: String?) {
        showDialogLoading(true, text)
    }

    fun dismissDialogLoading() {
        mDialogLoading?.dismissLoading()
    }

    /** Same as showDialogLoading(), for callers that write showLoading(). */
    open fun showLoading() = showDialogLoading()

    open fun showLoading(cancelable: Boolean) = showDialogLoading(cancelable)

    open fun hideLoading() = dismissDialogLoading()

    fun visible(vararg views: View?) {
        views.forEach { it?.visibility = View.VISIBLE }
    }

    fun gone(vararg views: View?) {
        views.forEach { it?.visibility = View.GONE }
    }

    override fun onDestroy() {
        dismissDialogLoading()
        super.onDestroy()
    }
}
