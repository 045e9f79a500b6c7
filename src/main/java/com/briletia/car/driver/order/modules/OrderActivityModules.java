/*
 * Dagger module that, through @ContributesAndroidInjector, has an activity-scoped injector
 * subcomponent generated for GrabDialogActivity, and declares BaseActivityComponent as a
 * subcomponent.
 */
package com.briletia.car.driver.order.modules;

import com.briletia.base.dagger.component.BaseActivityComponent;
import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.grab.GrabDialogActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module(subcomponents = {
        BaseActivityComponent.class
})
public abstract class OrderActivityModules {
    @ActivityScope
    @ContributesAndroidInjector
    public abstract GrabDialogActivity contributeGrabDialogActivity();
}
