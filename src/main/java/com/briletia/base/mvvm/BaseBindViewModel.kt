/*
 * Gives view models a page-event channel and a way to reach their host activity. Helpers wrap
 * loading, hide and finish requests in PageEvents posted to pageEvents, which a bound fragment
 * observes. The host is reached only through activityProvider, which is set from outside, so
 * getActivity returns null until then. Network requests tagged with requestTag are cancelled in
 * onCleared.
 */
package com.briletia.base.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garnovel.common.basebind.PageEvent
import com.t3.car.driver.base.lib.R
import com.melberen.network.NetProvider
import com.briletia.base.BaseActivity
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.ThreadPoolUtil
import java.lang.ref.WeakReference

/**
 * View Model基类
 */
@Suppress("PropertyName")
open class BaseBindViewModel : ViewModel() {

    companion object {
        //finish 当前所在的页面
        const val FINISH_ACTIVITY = "finish_activity"

        //显示可取消的loading
        const val SHOW_CANCEL_LOADING = "show_cancel_loading"
        //显示不可以取消的loading
        const val SHOW_NOT_CANCEL_LOADING = "show_not_cancel_loading"

        //隐藏loading
        const val HIDE_LOADING = "hide_loading"
    }

    /**
     * The tag is built from the object hash, so each view model has its own tag for cancelling its
     * requests.
     */
    val requestTag = "[${hashCode()}]"
    //创建viewModel的Activity提供者，提供了对Activity进行弱引用的封装
    var activityProvider: (() -> WeakReference<BaseActivity?>)? = null
    val pageEvents = MutableLiveData<PageEvent>()

    fun clearPageEvent() {
        // LiveData value may only be set on the main thread; on other threads postValue hands the
        // change over to it.
        if (ThreadPoolUtil.getInstance().isMainThread()) {
            pageEvents?.value = null
        } else {
            pageEvents?.postValue(null)
        }
    }

    //隐藏loading
    fun hideLoading() {
        postPageEvent(PageEvent(HIDE_LOADING))
    }

    //关闭页面
    fun finishActivity() {
        postPageEvent(PageEvent(FINISH_ACTIVITY))
    }

    //返回ViewModel所在的Activity
    open fun getActivity(): BaseActivity? {
        return activityProvider?.invoke()?.get()
    }

    /** The same activity, for callers that read it as a property. */
    val activity: BaseActivity?
        @JvmName("activityValue") get() = getActivity()

    //当前页面加载完成以后
    open fun onBindFinished() {
    }



    fun postPageEvent(page: PageEvent) {
        // Events posted while nothing observes are dropped, not kept for a later observer.
        if (pageEvents?.hasObservers() == true) {
            if (ThreadPoolUtil.getInstance().isMainThread()) {
                pageEvents?.value = page
            } else {
                pageEvents?.postValue(page)
            }
        }
    }


    /**
     * 显示可取消的loading
     */
    fun showCancelableLoading(text: String? = ResUtils.getString(R.string.base_loading)) {
        postPageEvent(PageEvent(SHOW_CANCEL_LOADING, text))
    }

    /**
     * 显示不可以取消的loading
     */
    fun showNotCancelableLoading(text: String? = ResUtils.getString(R.string.base_loading)) {
        postPageEvent(PageEvent(SHOW_NOT_CANCEL_LOADING, text))
    }

    /**
     * 销毁时取消以requestTag发出的网络请求
     */
    override fun onCleared() {
        super.onCleared()
        NetProvider.instance.cancelRequests(requestTag)
    }
}
