/*
 * Registers SelectHotCityFragment for Dagger Android injection by declaring its own
 * fragment-scoped subcomponent and binding that subcomponent's factory under the fragment's class
 * in the factory map.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.taxiNewDriver.driver.module.register.SelectHotCityFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent.class)
public abstract class DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector {

    private DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector() {}

    @FragmentScope
    @Subcomponent
    public interface SelectHotCityFragmentSubcomponent
            extends AndroidInjector<SelectHotCityFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SelectHotCityFragment> {}
    }

    /**
     * The key is the exact class: the dispatching injector looks up the runtime class of the
     * fragment it receives, so only SelectHotCityFragment instances, not subclasses, resolve to
     * this factory.
     */
    @Binds
    @IntoMap
    @ClassKey(SelectHotCityFragment.class)
    public abstract AndroidInjector.Factory<?>
    bindSelectHotCityFragmentFactory(SelectHotCityFragmentSubcomponent.Factory builder);
}
