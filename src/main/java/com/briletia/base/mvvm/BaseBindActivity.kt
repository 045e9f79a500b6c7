/*
 * Base activity that inflates a data-binding layout and, when built with a view model class,
 * creates the view model, binds it to the layout variable brId and routes its page events to
 * loading dialogs or to finishing. onCreate sets the order: first the binding and the view model
 * are set up, then the subclass's initData runs, and only after that the view model's
 * onBindFinished. handlePageEvent is where all events arrive; subclasses that override it must
 * call super to keep the built-in events.
 */
package com.briletia.base.mvvm

import android.os.Bundle
import android.util.Log

import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.githang.statusbar.StatusBarCompat
import com.garnovel.common.basebind.PageEvent
import com.t3.car.driver.base.lib.R
import com.briletia.base.BaseActivity

import java.lang.ref.WeakReference

abstract class BaseBindActivity<V : ViewDataBinding, M : BaseBindViewModel> : BaseActivity {

    companion object {
        const val TAG = "BaseBindActivity"
    }

    /**
     * Binding variable id passed to setVariable; it stays 0 when the no-argument constructor is
     * used.
     */
    private var brId: Int = 0
    /**
     * When this is null, no view model is created, viewModel stays null, and the event wiring and
     * onBindFinished are skipped.
     */
    private var vmClass: Class<M>? = null

    var viewModel: M? = null

    lateinit var binding: V

    constructor() : super()

    constructor(brId: Int, vmcls: Class<M>) : this() {
        this.brId = brId
        this.vmClass = vmcls
    }

    abstract fun getLayoutId(): Int

    fun bindEvent(viewModel: BaseBindViewModel?) {
        // Each call returns a new weak reference, so holding the provider does not keep the
        // activity alive.
        viewModel?.activityProvider = {
            WeakReference(this@BaseBindActivity)
        }
        // If observing fails, the error is only logged and page events go unhandled.
        try {
            viewModel?.pageEvents?.observe(this@BaseBindActivity, Observer {
                handlePageEvent(it)
            })
            Log.d(TAG, "bindEvent success")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "bindEvent error ${e.message}")
        }
    }


    @CallSuper
    open fun handlePageEvent(pageEvent: PageEvent?) {
        Log.d(TAG, "handlePageEvent pageEvent = ${pageEvent?.toString()}")
        when(pageEvent?.eventName) {
            "show_cancel_loading" -> {
                // A non-null eventData is cast to String and shown as the loading text; a null one
                // gives empty text.
                showDialogLoading(true, if (pageEvent?.eventData != null) pageEvent?.eventData as String else "")
            }
            "show_not_cancel_loading" -> {
                showDialogLoading(false, if (pageEvent?.eventData != null) pageEvent?.eventData as String else "")
            }
            "hide_loading" -> {
                dismissDialogLoading()
            }
            "finish_activity" ->{
                finish()
            }
        }
    }

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        binding = DataBindingUtil.setContentView<V>(this, getLayoutId()).apply {
            lifecycleOwner = this@BaseBindActivity
            vmClass?.let {
                viewModel = VMProviderUtils.createViewModel(this@BaseBindActivity, it)
                bindEvent(viewModel)
                setVariable(brId, viewModel)
            }
        }
        Log.d(TAG, "初始化binding${if (::binding.isInitialized) "成功" else "失败"}")
        initData()
        // This runs after initData, so the view model sees the subclass's setup.
        viewModel?.onBindFinished()
    }

}
