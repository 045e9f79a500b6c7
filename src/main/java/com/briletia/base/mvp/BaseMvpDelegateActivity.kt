/*
 * Like the plain MVP base activity, but it injects both a presenter and an extra delegate. Both
 * are registered as lifecycle observers after injection in onCreate and unregistered in onDestroy.
 */
package com.briletia.base.mvp

import android.os.Bundle
import androidx.annotation.CallSuper
import com.briletia.base.dagger.BaseDaggerActivity
import app.mvp.injection.CityPickerDialog
import javax.inject.Inject

abstract class BaseMvpDelegateActivity<out P : BasePresenter<BaseMvpDelegateActivity<P, T>>,
        out T : CityPickerDialog> : BaseDaggerActivity(),IBaseView<P> {

    @Inject
    lateinit var presenter: @UnsafeVariance P

    @Inject
    lateinit var extendDelegate: @UnsafeVariance T


    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(presenter)
        // The delegate is added after the presenter, so on each lifecycle event it is notified
        // after the presenter.
        lifecycle.addObserver(extendDelegate)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
        lifecycle.removeObserver(extendDelegate)
    }

    override fun onNetException(code: Int, message: String?) {}

}
