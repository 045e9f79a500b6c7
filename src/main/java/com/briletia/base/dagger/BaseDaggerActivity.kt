package com.briletia.base.dagger

import android.os.Bundle
import androidx.annotation.CallSuper
import com.briletia.base.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import ul.NaviConverter
import ul.RouteItem

abstract class BaseDaggerActivity : BaseActivity(), RouteItem {
    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject dependencies before the super call
        NaviConverter.inject(this)
        // Subclasses read their @Inject fields right after super.onCreate returns, so injection
        // must already be done here.
        super.onCreate(savedInstanceState)
    }

}
