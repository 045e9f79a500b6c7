/*
 * Enables Dagger Android injection for AiOrderTaskDetailDialogFragment. It pairs that dialog
 * fragment with its own subcomponent and puts the subcomponent's factory into the injector-factory
 * map keyed by the fragment class.
 */
package com.briletia.car.driver.home;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.home.smartcruise.AiOrderTaskDetailDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent.class)
public abstract class SmartCruiseFragmentModule {
    @Binds
    @ClassKey(AiOrderTaskDetailDialogFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindSmartCruiseFragmentInjectorFactory(SmartCruiseFragmentSubcomponent.Factory builder);

    /**
     * Scoped bindings under FragmentScope are shared only within one dialog instance's
     * subcomponent, never across separate fragment instances.
     */
    @FragmentScope
    @Subcomponent()
    public interface SmartCruiseFragmentSubcomponent extends AndroidInjector<AiOrderTaskDetailDialogFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AiOrderTaskDetailDialogFragment> {
        }
    }

}
