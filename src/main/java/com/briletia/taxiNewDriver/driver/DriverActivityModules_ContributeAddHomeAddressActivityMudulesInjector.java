/*
 * Gives AddHomeAddressActivity its own activity-scoped injector subcomponent and registers that
 * subcomponent's factory under the activity's class key for Dagger's dispatching injection.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.taxiNewDriver.driver.module.mine.setting.address.AddHomeAddressActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverActivityModules_ContributeAddHomeAddressActivityMudulesInjector.AddHomeAddressActivitySubcomponent.class)
public abstract class DriverActivityModules_ContributeAddHomeAddressActivityMudulesInjector {

    private DriverActivityModules_ContributeAddHomeAddressActivityMudulesInjector() {}

    /**
     * ActivityScope bindings inside this subcomponent are created once per injected activity,
     * because each injection builds a fresh subcomponent through Factory.
     */
    @ActivityScope
    @Subcomponent
    public interface AddHomeAddressActivitySubcomponent
            extends AndroidInjector<AddHomeAddressActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddHomeAddressActivity> {}
    }

    @Binds
    @IntoMap
    @ClassKey(AddHomeAddressActivity.class)
    public abstract AndroidInjector.Factory<?>
    bindAddHomeAddressActivityFactory(AddHomeAddressActivitySubcomponent.Factory builder);
}
