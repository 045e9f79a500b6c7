/*
 * Base fragment that makes Dagger fill its @Inject fields when it attaches and offers its
 * injector, so fragments nested inside it can be injected from it.
 */
package com.briletia.base.dagger

import android.content.Context
import androidx.annotation.CallSuper
import com.briletia.base.BaseFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Class description: 基类
 */
abstract class BaseDaggerFragment : BaseFragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    @CallSuper
    override fun onAttach(context: Context) {
        // Runs before super.onAttach so the injected fields are already set for the base class and
        // for every later callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
