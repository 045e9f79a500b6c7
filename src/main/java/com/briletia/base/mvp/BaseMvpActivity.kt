/*
 * Base MVP activity with an injected presenter that is registered as a lifecycle observer from
 * onCreate until onDestroy.
 */
package com.briletia.base.mvp

import android.os.Bundle
import androidx.annotation.CallSuper
import com.briletia.base.dagger.BaseDaggerActivity
import javax.inject.Inject

abstract class BaseMvpActivity<out P : BasePresenter<BaseMvpActivity<P>?>> : BaseDaggerActivity(),IBaseView<P> {

    @Inject
    lateinit var presenter: @UnsafeVariance P

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate performs the injection, so presenter can only be read after it returns.
        this.lifecycle.addObserver(presenter)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        this.lifecycle.removeObserver(presenter)
    }

    override fun onNetException(code: Int, message: String?) {}
}
