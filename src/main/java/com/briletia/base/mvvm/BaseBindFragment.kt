/*
 * Inflates a data-binding layout, gets a view model from VMProviderUtils using the host activity
 * or this fragment, and turns the model's page events into loading-dialog and finish calls on the
 * host. onAttach stores the host as a BaseActivity and onDetach clears it. onCreateView creates
 * the model only when a class was given to the two-argument constructor, binds it under variableId
 * and subscribes through bindEvent. onViewCreated then calls onBindFinished, and onDestroy clears
 * the last page event.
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
import com.briletia.base.BaseFragment
import java.lang.ref.WeakReference

/**
 * 基础的Fragment，提供了基础生命周期的实现
 */
abstract class BaseBindFragment<V : ViewDataBinding, M : BaseBindViewModel> : BaseFragment {

    companion object {
        const val TAG = "BaseBindFragment"
    }

    //要被使用的ViewModel
    var viewModel: M? = null

    //页面根View的databinding
    lateinit var binding: V

    //无参数构造函数
    constructor(): super()

    // brId ：xml中viewModel变量的BR id
    // vmcls : 用于创建viewModel的类型
    constructor(brId: Int, vmcls: Class<M>) : this() {
        this.variableId = brId
        this.viewModelClass = vmcls
    }

    //要被用的viewModel的class类型，如果子类不显示指定此类型
    //则不会触发 viewModel的自动创建，也不会触发viewModel的自动绑定
    private var viewModelClass: Class<M>? = null

    //如果viewModel不为空，则binding中的viewModel会被绑定此viewModel
    private var variableId = 0

    private var activityValue: BaseActivity? = null


    /**
     * 为viewModel设置Activity的提供者，并监听viewModel发出的页面事件
     */
    fun bindEvent(viewModel: BaseBindViewModel?) {
        // The provider reads activityValue on each call, so after onDetach the view model gets a
        // reference to null rather than the old activity.
        viewModel?.activityProvider = {
            WeakReference(
                this@BaseBindFragment.activityValue
            )
        }
        // Any exception thrown while subscribing is only logged, which leaves the model's page
        // events unobserved.
        try {
            viewModel?.pageEvents?.observe(viewLifecycleOwner,
                Observer { t -> handlePageEvent(t) })
            Log.d(TAG, "bindEvent success")
        } catch (e: Exception) {
            Log.d(TAG, "bindEvent error")
        }
    }


    /**
     * 如果有需要，子类可以自行处理页面事件
     * 子类如果覆写了这个函数，一定要调用 super.handlePageEvent的函数
     */
    @CallSuper
    open fun handlePageEvent(pageEvent: PageEvent?) {
        Log.d("BaseBindActivity", "handlePageEvent pageEvent = ${pageEvent?.toString()}")
        // A null event, such as the one set by clearPageEvent, or an unknown name matches no
        // branch and does nothing.
        when (pageEvent?.eventName) {
            BaseBindViewModel.SHOW_CANCEL_LOADING -> {
                // Null eventData becomes an empty message.
                val msg = pageEvent?.eventData as String? ?: ""
                activityValue?.showDialogLoading(true, msg)
            }
            BaseBindViewModel.SHOW_NOT_CANCEL_LOADING -> {
                val msg = pageEvent?.eventData as String? ?: ""
                activityValue?.showDialogLoading(false, msg)
            }
            BaseBindViewModel.HIDE_LOADING -> {
                activityValue?.dismissDialogLoading()
            }
            BaseBindViewModel.FINISH_ACTIVITY -> {
                activityValue?.finish();
            }
        }
    }


    /**
     * 是否要与所在的父Activity分享ViewModel的操作
     * 默认返回是true
     */
    open fun shareViewModelWithActivity(): Boolean {
        return true
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context is not a BaseActivity.
        activityValue = context as BaseActivity?
    }

    /**
     * 页面创建
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 创建binding
        binding = DataBindingUtil.inflate(inflater, getFragmentLayoutId(), container, false)
        // Lets LiveData used in layout expressions update the views while this fragment is active.
        binding.lifecycleOwner = this

        // 如果viewModel的class不为空，则要生成一个viewModel，那么这个viewModel是要在所在的父activity中进行共享，
        // 还是不share
        viewModelClass?.let { clazz ->
            val parentActivity = this.activityValue
            // When sharing is allowed and a host is attached, the activity is passed to
            // VMProviderUtils as the owner; otherwise, including before attach, the fragment
            // itself is.
            viewModel = if (shareViewModelWithActivity() && parentActivity != null) {
                VMProviderUtils.getViewModel(
                    parentActivity,
                    clazz
                ) as M
            } else {
                VMProviderUtils.getViewModel(
                    this,
                    clazz
                ) as M
            }
            bindEvent(viewModel)

            viewModel.let {
                // variableId is 0 only with the no-argument constructor, but then viewModelClass
                // is null and this block never runs.
                binding.setVariable(variableId, it)
            }
        }
        Log.d(TAG, "初始化binding" + if (this::binding.isInitialized) "成功" else "失败")
        return binding.root
    }

    override fun onDestroy() {
        // Setting the event to null stops LiveData from delivering the last event again to an
        // observer that subscribes later, as can happen when the model outlives this fragment.
        viewModel?.clearPageEvent()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        activityValue = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //dataBinding绑定结束，通知到viewModel
        viewModel?.onBindFinished()
    }

}
