/*
 * Base fragment that ties an injected presenter to the fragment lifecycle, adding it as an
 * observer in onCreate and removing it in onDestroy, and builds the subclass's view binding from
 * the created view; the network error and state callbacks do nothing unless overridden.
 */
package app.mvp.injection

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import app.base.BaseInjectableFragment
import com.briletia.base.mvp.BasePresenter
import com.briletia.base.mvp.IBaseView
import javax.inject.Inject

abstract class BindingMvpFragment<P : BasePresenter<out BindingMvpFragment<P, V>>, V : ViewBinding> :
    BaseInjectableFragment(), IBaseView<P> {

    @Inject
    lateinit var presenter: P

    open lateinit var binding: V

    override fun onNetException(code: Int, message: String?) {

    }

    override fun netChanged(state: Int) {

    }

    abstract fun createBinding(view: View): V

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so code running in the base class's onViewCreated
        // can already read binding.
        binding = createBinding(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }


}
