/*
 * Registers AiOrderTaskFragment with Dagger Android by declaring a subcomponent for it and adding
 * that subcomponent's factory to the class-keyed injector map.
 */
package com.briletia.car.driver.home;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.home.smartcruise.AiOrderTaskFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SmartCruiseMapFragmentModule.SmartCruiseMapFragmentSubcomponent.class)
public abstract class SmartCruiseMapFragmentModule {
    @Binds
    @ClassKey(AiOrderTaskFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindSmartCruiseTaskFragmentInjectorFactory(SmartCruiseMapFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent()
    public interface SmartCruiseMapFragmentSubcomponent extends AndroidInjector<AiOrderTaskFragment> {
        /**
         * The create method receives only the fragment being injected. This subcomponent lists no
         * modules, so every other dependency must come from the parent component.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AiOrderTaskFragment> {
        }
    }

}
