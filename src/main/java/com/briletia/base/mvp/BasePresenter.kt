/*
 * Base presenter that holds its view until the owner is destroyed. Its lifecycle hooks are empty
 * and @CallSuper, so subclasses extending onDestroy must still call through to clear the view.
 */
package com.briletia.base.mvp

import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import com.melberen.network.NetProvider

abstract class BasePresenter<out V>(v: @UnsafeVariance V) : IPresenter<V> {
    /**
     * Built from hashCode() when the presenter is created, so each instance normally gets its own
     * group string.
     */
    val tag: String = "[${hashCode()}]"

    var view: @UnsafeVariance V? = v

    /** The request group this presenter's requests are tagged with: its tag. */
    fun getNetGroup(): String = tag

    @CallSuper
    override fun onCreate(owner: LifecycleOwner) {

    }

    @CallSuper
    override fun onResume(owner: LifecycleOwner) {

    }

    @CallSuper
    override fun onPause(owner: LifecycleOwner) {

    }

    @CallSuper
    override fun onStart(owner: LifecycleOwner) {

    }

    @CallSuper
    override fun onStop(owner: LifecycleOwner) {

    }

    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        // Callers must null-check view, because it is cleared once the owner is destroyed.
        this.view = null
        NetProvider.instance.startRequests(tag)
    }

}
