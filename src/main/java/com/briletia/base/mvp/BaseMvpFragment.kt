/*
 * Base fragment for the MVP pattern: it receives its presenter by injection and registers it as a
 * lifecycle observer from onCreate until onDestroy, and its network callbacks do nothing.
 */
package com.briletia.base.mvp

import android.os.Bundle

import androidx.annotation.CallSuper

import com.briletia.base.dagger.BaseDaggerFragment

import javax.inject.Inject

abstract class BaseMvpFragment<P : BasePresenter<out BaseMvpFragment<P>>> : BaseDaggerFragment(), IBaseView<P> {

    @Inject
    lateinit var presenter: P

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must already be injected when this runs, or reading the lateinit property
        // throws.
        lifecycle.addObserver(presenter)

    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }

    // 网络状态变化
    override fun netChanged(status: Int) {

    }

    // 网络相关异常
    override fun onNetException(code: Int, message: String?) {

    }

}
