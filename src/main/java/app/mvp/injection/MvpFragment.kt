/*
 * Presenter-backed fragment in which the injected presenter observes the lifecycle from onCreate
 * until onDestroy, while network error and state callbacks do nothing unless overridden. The
 * presenter must be injected before onCreate runs.
 */
package app.mvp.injection

import android.os.Bundle
import androidx.annotation.CallSuper
import app.base.BaseInjectableFragment
import com.briletia.base.mvp.BasePresenter
import com.briletia.base.mvp.IBaseView
import javax.inject.Inject

abstract class MvpFragment<P : BasePresenter<out MvpFragment<P>>> :
    BaseInjectableFragment(), IBaseView<P> {

    @Inject
    lateinit var presenter: P

    override fun onNetException(code: Int, message: String?) {

    }

    override fun netChanged(state: Int) {

    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(presenter)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }


}
