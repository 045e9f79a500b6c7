/*
 * Lets RegisterWebActivity be injected through Dagger's class-keyed factory map, by declaring its
 * activity-scoped subcomponent and binding the subcomponent's factory under
 * RegisterWebActivity.class.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.taxiNewDriver.driver.module.web.common.RegisterWebActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent.class)
public abstract class DriverActivityModules_RegisterWebActivity {

    private DriverActivityModules_RegisterWebActivity() {}

    @ActivityScope
    @Subcomponent
    public interface RegisterWebActivitySubcomponent
            extends AndroidInjector<RegisterWebActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RegisterWebActivity> {}
    }

    /**
     * Each class key may appear only once in the map: a second binding for
     * RegisterWebActivity.class in the same component fails at compile time.
     */
    @Binds
    @IntoMap
    @ClassKey(RegisterWebActivity.class)
    public abstract AndroidInjector.Factory<?>
    bindRegisterWebActivityFactory(RegisterWebActivitySubcomponent.Factory builder);
}
