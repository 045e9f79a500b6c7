/*
 * Declares the Dagger subcomponent and its factory that inject members into a BaseDaggerActivity,
 * with AndroidInjectionModule installed.
 */
package com.briletia.base.dagger.component

import com.briletia.base.dagger.BaseDaggerActivity

import dagger.Subcomponent
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector

@Subcomponent(modules = [AndroidInjectionModule::class])
interface BaseActivityComponent : AndroidInjector<BaseDaggerActivity> {

    @Subcomponent.Factory
    interface Factory : AndroidInjector.Factory<BaseDaggerActivity>
}
