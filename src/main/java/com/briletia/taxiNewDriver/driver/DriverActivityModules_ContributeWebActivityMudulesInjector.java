/*
 * Declares the injector subcomponent for WebActivity, imported from the adriver package, and puts
 * its factory in the class-keyed factory map used for activity injection.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.adriver.module.web.common.WebActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverActivityModules_ContributeWebActivityMudulesInjector.WebActivitySubcomponent.class)
public abstract class DriverActivityModules_ContributeWebActivityMudulesInjector {

    /**
     * Blocks instantiation; an abstract module made only of Binds declarations is never
     * constructed by Dagger.
     */
    private DriverActivityModules_ContributeWebActivityMudulesInjector() {}

    /**
     * Extending AndroidInjector gives it an inject method that fills WebActivity's injected
     * members.
     */
    @ActivityScope
    @Subcomponent
    public interface WebActivitySubcomponent
            extends AndroidInjector<WebActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebActivity> {}
    }

    @Binds
    @IntoMap
    @ClassKey(WebActivity.class)
    public abstract AndroidInjector.Factory<?>
    bindWebActivityFactory(WebActivitySubcomponent.Factory builder);
}
