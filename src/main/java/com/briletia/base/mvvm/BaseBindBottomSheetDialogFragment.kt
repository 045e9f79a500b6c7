/*
 * Bottom-sheet dialog base that inflates a data-binding layout, optionally creates a view model
 * bound to variable brId, and routes its page events, as the activity version does, but forwards
 * loading and finish events to the hosting BaseActivity. The host is captured in onAttach and
 * cleared in onDetach, so events that arrive after detaching do nothing. onCreateView builds the
 * binding; onViewCreated then calls the subclass's initView and afterwards onBindFinished;
 * onDestroy clears the view model's page events.
 */
package com.briletia.base.mvvm

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.garnovel.common.basebind.PageEvent
import com.briletia.base.BaseActivity
import com.briletia.base.BaseBottomSheetDialogFragment

import java.lang.ref.WeakReference

abstract class BaseBindBottomSheetDialogFragment<V : ViewDataBinding, M : BaseBindViewModel> : BaseBottomSheetDialogFragment {

    companion object {
        const val TAG = "BaseBindDialogFragment"
    }

    /**
     * Binding variable id passed to setVariable; it stays 0 when the no-argument constructor is
     * used.
     */
    private var brId: Int = 0
    /**
     * Set in onAttach and set back to null in onDetach; every use goes through a safe call.
     */
    private var hostActivity: BaseActivity?= null
    private var vmClass: Class<M>? = null

    var viewModel: M? = null

    lateinit var binding: V

    constructor() : super()

    constructor(brId: Int, vmcls: Class<M>) : this() {
        this.brId = brId
        this.vmClass = vmcls
    }

    fun bindEvent(viewModel: BaseBindViewModel?) {
        // The provider reads hostActivity when it is called, so after onDetach it returns a reference
        // to null.
        viewModel?.activityProvider = {
            WeakReference(
                hostActivity
            )
        }
        try {
            // Observing with viewLifecycleOwner ties event delivery to the view's lifecycle rather
            // than the fragment's.
            viewModel?.pageEvents?.observe(viewLifecycleOwner, Observer {
                handlePageEvent(it)
            })
            Log.d(TAG, "bindEvent success")
        } catch (e: Exception) {
            // A failure is only logged, and page events go unhandled.
            Log.d(TAG, "bindEvent error")
        }
    }

    @CallSuper
    open fun handlePageEvent(pageEvent: PageEvent?) {
        Log.d(TAG, "handlePageEvent pageEvent = ${pageEvent?.toString()}")
        when(pageEvent?.eventName) {
            "show_cancel_loading" -> {
                // Dialogs are shown on the host activity; a non-null eventData must be a String
                // and becomes the text, while null gives empty text.
                hostActivity?.showDialogLoading(true, if (pageEvent?.eventData != null) pageEvent?.eventData as String else "")
            }
            "show_not_cancel_loading" -> {
                hostActivity?.showDialogLoading(false, if (pageEvent?.eventData != null) pageEvent?.eventData as String else "")
            }
            "hide_loading" -> {
                hostActivity?.dismissDialogLoading()
            }
            "finish_activity" ->{
                hostActivity?.finish()
            }
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity; any other context makes this cast throw.
        hostActivity = context as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<V>(inflater, getLayoutId(), container, false).apply {
            // The binding's lifecycle owner is the fragment itself, while page events are observed
            // with the view's lifecycle owner.
            lifecycleOwner = this@BaseBindBottomSheetDialogFragment
            vmClass?.let {
                viewModel = VMProviderUtils.createViewModel(this@BaseBindBottomSheetDialogFragment, it)
                bindEvent(viewModel)
                setVariable(brId, viewModel)
            }
        }
        Log.d(TAG, "初始化binding${if (::binding.isInitialized) "成功" else "失败"}")
        return binding.root
    }

    override fun onDestroy() {
        // Page events are cleared on the view model before the fragment itself is torn down.
        viewModel?.clearPageEvent()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        // This runs after initView, so the view model sees the subclass's view setup.
        viewModel?.onBindFinished()
    }

}
