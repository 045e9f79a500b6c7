/*
 * Dagger module that declares HomeActivityNewSubcomponent and has dagger.android generate an
 * injector for each of four activities, each in ActivityScope. HomeModule includes this module, so
 * those activities are injected from the same graph.
 */
package com.briletia.car.driver.home

import com.briletia.car.driver.home.HomeActivityNewModule.HomeActivityNewSubcomponent as HomeActivitySubcomponent
import com.briletia.base.dagger.scope.ActivityScope
import com.briletia.car.driver.home.heatmap.SupplyDemandMapActivity
import com.briletia.car.driver.home.mine.mian.RecruitMineActivity
import com.briletia.car.driver.home.old.HomeActivityNew
import com.briletia.car.driver.home.smartcruise.AiOrderTaskActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * HomeActivitySubcomponent is an import alias for
 * HomeActivityNewModule.HomeActivityNewSubcomponent.
 */
@Module(subcomponents = arrayOf(HomeActivitySubcomponent::class))
abstract class HomeActivitiesModule {

    /**
     * These abstract methods are never called. Dagger reads the return type at compile time and
     * generates a subcomponent that injects that activity.
     */
    @ActivityScope
    @ContributesAndroidInjector
    abstract fun bindHomeActivity(): HomeActivityNew?

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun bindRecruitMineActivity(): RecruitMineActivity?

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun bindAiOrderTaskActivity(): AiOrderTaskActivity?

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun bindSupplyDemandMapActivity(): SupplyDemandMapActivity?

}
