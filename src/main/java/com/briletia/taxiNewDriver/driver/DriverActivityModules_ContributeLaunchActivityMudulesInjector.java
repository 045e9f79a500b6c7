/*
 * Wires LaunchActivity into Dagger's Android injection: a subcomponent typed to that activity, and
 * a map entry from LaunchActivity.class to the subcomponent's factory.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.adriver.module.launch.LaunchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverActivityModules_ContributeLaunchActivityMudulesInjector.LaunchActivitySubcomponent.class)
public abstract class DriverActivityModules_ContributeLaunchActivityMudulesInjector {

    private DriverActivityModules_ContributeLaunchActivityMudulesInjector() {}

    @ActivityScope
    @Subcomponent
    public interface LaunchActivitySubcomponent
            extends AndroidInjector<LaunchActivity> {
        /**
         * The inherited create method takes the LaunchActivity instance and binds it, so bindings
         * in the subcomponent can depend on the activity itself.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LaunchActivity> {}
    }

    @Binds
    @IntoMap
    @ClassKey(LaunchActivity.class)
    public abstract AndroidInjector.Factory<?>
    bindLaunchActivityFactory(LaunchActivitySubcomponent.Factory builder);
}
