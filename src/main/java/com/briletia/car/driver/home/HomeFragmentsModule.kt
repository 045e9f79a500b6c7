/*
 * Dagger module that declares OldIndexFragmentSubcomponent, imported under the alias
 * HomeFragmentSubcomponent. It generates FragmentScope injectors for six fragments, three of them
 * dialog fragments. HomeModule includes it next to HomeActivitiesModule, so fragment and activity
 * injectors share one graph.
 */
package com.briletia.car.driver.home

import com.briletia.car.driver.home.OldIndexFragmentModule.OldIndexFragmentSubcomponent as HomeFragmentSubcomponent
import com.briletia.base.dagger.scope.FragmentScope
import com.briletia.car.driver.home.index.apply.ApplyFragment
import com.briletia.car.driver.home.old.HomeOldFragmentTwo
import com.briletia.car.driver.home.old.WorkOnFragment
import com.briletia.car.driver.home.smartcruise.AiOrderTaskDetailDialogFragment
import com.briletia.car.driver.home.smartcruise.AiOrderTaskFragment
import com.briletia.car.driver.home.smartcruise.OfflineDispatchTaskDialogFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(subcomponents = [HomeFragmentSubcomponent::class])
abstract class HomeFragmentsModule {

    /**
     * Method names and types differ: bindSmartCruiseFragment injects
     * AiOrderTaskDetailDialogFragment, bindSmartCruiseRouteFragment injects
     * OfflineDispatchTaskDialogFragment, and bindHomeOldFragmentOne injects WorkOnFragment. Only
     * the return type decides which class gets an injector, so renaming a method changes nothing.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindSmartCruiseFragment(): AiOrderTaskDetailDialogFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindSmartCruiseOrderFragment(): AiOrderTaskFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindApplyFragment(): ApplyFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindSmartCruiseRouteFragment(): OfflineDispatchTaskDialogFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindHomeOldFragmentOne(): WorkOnFragment?


    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindHomeOldFragmentTwo(): HomeOldFragmentTwo?

}
