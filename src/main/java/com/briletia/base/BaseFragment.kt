/*
 * Base fragment that inflates the layout id the subclass returns, passes the new view to
 * afterViewCreate and reports lifecycle events to Sensors Data tracking. It keeps a single
 * T3DialogLoading that is created lazily. Every showDialogLoading variant creates it on first use
 * and ignores calls while it is showing; onDestroyView dismisses it. gone and visible change the
 * visibility of several views in one call.
 */
package com.briletia.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.t3.car.driver.base.lib.R
import com.t3.common.framework.ISupportFragment
import com.t3.widget.T3DialogLoading
import com.briletia.lib.utils.ResUtils

import kotlin.jvm.JvmOverloads

/**
 * 基类Fragment
 *
 */
abstract class BaseFragment : Fragment(), ISupportFragment {
    /**
     * Created by the first showDialogLoading call made while a context is available, then reused
     * for the rest of the fragment's life.
     */
    private var mDialogLoading: T3DialogLoading? = null

    /**
     * Does nothing if no loading dialog has been created yet.
     */
    fun dismissDialogLoading() {
        if (mDialogLoading != null) {
            mDialogLoading!!.dismissLoading()
        }
    }

    /** Same as showDialogLoading(), for callers that write showLoading(). */
    open fun showLoading() = showDialogLoading()

    open fun hideLoading() = dismissDialogLoading()

    fun gone(vararg views: View?) {
        // Every entry must be non-null, since each one is dereferenced with !!; a call with no
        // views changes nothing.
        if (views != null && views.isNotEmpty()) {
            for (view in views) {
                view!!.visibility = View.GONE
            }
        }
    }

    /**
     * 返回onCreateView中加载的布局id
     */
    abstract fun getFragmentLayoutId(): Int


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getFragmentLayoutId(), container, false)
    }

    override fun onBackPressedImpl(): Boolean {
        return false
    }

    /**
     * Empty by default; subclasses override it to react to a status change.
     */
    override fun netChanged(status: Int) {

    }

    /*******************************  Dialog Loading Begin *********************************************/
    /**
     * 在onDestroyView中关闭loading
     */
    @CallSuper
    override fun onDestroyView() {
        // The dialog is dismissed before super so it does not outlive the fragment's view.
        dismissDialogLoading()
        super.onDestroyView()
    }

    /**
     * 加载框 弹出
     *
     */
    @JvmOverloads
    fun showDialogLoading(cancelable: Boolean = true) {
        if (mDialogLoading == null) {
            // Without a context, as when the fragment is not attached, the call returns without
            // creating or showing anything.
            val context = context ?: return
            mDialogLoading = T3DialogLoading(context)
        }
        if (mDialogLoading!!.isShowing) {
            return
        }
        mDialogLoading!!.setCancelable(cancelable)
        mDialogLoading!!.showLoading(ResUtils.getString(R.string.base_loading))
    }

    /**
     * 加载框 弹出
     *
     */
    fun showDialogLoading(cancelable: Boolean, text: String?) {
        if (mDialogLoading == null) {
            val context = context ?: return
            mDialogLoading = T3DialogLoading(context)
        }
        // While the dialog is already up, the whole call is ignored, so new values never take
        // effect. For example, showDialogLoading("A") followed by showDialogLoading(false, "B")
        // keeps "A" on screen and leaves the dialog cancelable.
        if (mDialogLoading!!.isShowing) {
            return
        }
        mDialogLoading!!.setCancelable(cancelable)
        mDialogLoading!!.showLoading(text)
    }

    /**
     * 加载框 弹出
     *
     */
    fun showDialogLoading(text: String?) {
        // Shows a cancelable dialog with the given text.
        showDialogLoading(true, text)
    }

    /*******************************  Dialog Loading end *********************************************/
    /*===============================  view操作 begin ========================*/
    fun visible(vararg views: View?) {
        // Same rule as gone: every entry must be non-null.
        if (views != null && views.isNotEmpty()) {
            for (view in views) {
                view!!.visibility = View.VISIBLE
            }
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // afterViewCreate runs before the view is passed to the tracker, so anything set up there
        // is in place when tracking happens.
        afterViewCreate(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }


    abstract fun afterViewCreate(view: View, savedInstanceState: Bundle?)

    /*===============================  view操作 end ========================*/
    /*start sa hook*/
    
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        // Each tracking hook calls super first and then forwards the same event to
        // FragmentTrackHelper.
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
    
    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }
    
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }
    
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
    /*end sa hook*/
}
