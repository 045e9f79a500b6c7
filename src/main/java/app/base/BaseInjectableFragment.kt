/*
 * Abstract loading-fragment base that injects its Dagger dependencies on attach. Through
 * HasAndroidInjector it also acts as the injector for fragments nested inside it.
 */
package app.base

import android.content.Context
import androidx.annotation.CallSuper
import app.fragment.BaseLoadingFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class BaseInjectableFragment : BaseLoadingFragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @CallSuper
    override fun onAttach(context: Context) {
        // Keep this before super.onAttach so subclasses find androidInjector already set.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
