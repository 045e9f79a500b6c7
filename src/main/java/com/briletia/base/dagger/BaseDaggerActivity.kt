/*
 * Base activity that has dagger-android inject its fields at the start of onCreate, before the
 * superclass runs, and exposes the injected dispatching injector so that objects attached to it,
 * such as fragments, can be injected through it.
 */
package com.briletia.base.dagger

import android.os.Bundle
import androidx.annotation.CallSuper
import com.briletia.base.BaseActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class BaseDaggerActivity : BaseActivity(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject dependencies before the super call
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

}
