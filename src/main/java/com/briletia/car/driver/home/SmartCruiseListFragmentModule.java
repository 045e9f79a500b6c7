/*
 * Makes OfflineDispatchTaskDialogFragment injectable through Dagger Android. The module names a
 * subcomponent that targets this fragment and maps the fragment's class to the subcomponent
 * factory in the multibound injector map.
 */
package com.briletia.car.driver.home;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.home.smartcruise.OfflineDispatchTaskDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SmartCruiseListFragmentModule.SmartCruiseListFragmentSubcomponent.class)
public abstract class SmartCruiseListFragmentModule {
    /**
     * IntoMap with ClassKey adds exactly one entry. Binding a second factory under the same class
     * key anywhere in the graph is a duplicate-key build error.
     */
    @Binds
    @ClassKey(OfflineDispatchTaskDialogFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindSmartCruiseOrderFragmentInjectorFactory(SmartCruiseListFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent()
    public interface SmartCruiseListFragmentSubcomponent extends AndroidInjector<OfflineDispatchTaskDialogFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OfflineDispatchTaskDialogFragment> {
        }
    }

}
