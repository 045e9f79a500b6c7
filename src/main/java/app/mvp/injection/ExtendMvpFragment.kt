/*
 * Base fragment with two injected lifecycle observers, a presenter and a delegate typed as
 * CityPickerDialog; onCreate registers both, presenter first, and onDestroy unregisters them after
 * super. Both must be injected before onCreate runs, or the lateinit reads throw.
 */
package app.mvp.injection

import android.os.Bundle
import androidx.annotation.CallSuper
import app.base.BaseInjectableFragment
import com.briletia.base.mvp.BasePresenter
import com.briletia.base.mvp.IBaseView
import javax.inject.Inject

abstract class ExtendMvpFragment<P : BasePresenter<out ExtendMvpFragment<P, T>>, T : CityPickerDialog> :
    BaseInjectableFragment(), IBaseView<P> {

    @Inject
    protected lateinit var presenter: P

    @Inject
    protected lateinit var extendDelegate: T

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(presenter)
        lifecycle.addObserver(extendDelegate)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
        lifecycle.removeObserver(extendDelegate)
    }

    override fun onNetException(code: Int, message: String?) {
    }

}
