/*
 * Declares the Dagger subcomponent and its factory that inject members into a BaseDaggerFragment,
 * with AndroidInjectionModule installed.
 */
package com.briletia.base.dagger.component

import com.briletia.base.dagger.BaseDaggerFragment

import dagger.Subcomponent
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector

@Subcomponent(modules = [AndroidInjectionModule::class])
interface BaseFragmentComponent: AndroidInjector<BaseDaggerFragment>{

    @Subcomponent.Factory
    interface Factory : AndroidInjector.Factory<BaseDaggerFragment>
}
