/*
 * Wires ApplyFragment into Dagger Android injection by declaring a fragment-level subcomponent and
 * adding its factory to the class-keyed factory map of the parent component.
 */
package com.briletia.car.driver.home;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.home.index.apply.ApplyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = IndexApplyFragmentModule.IndexApplyFragmentSubcomponent.class)
public abstract class IndexApplyFragmentModule {

    @Binds
    @ClassKey(ApplyFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindIndexApplyFragmentInjectorFactory(IndexApplyFragmentSubcomponent.Factory builder);

    /**
     * FragmentScope makes scoped bindings live per subcomponent, and a new subcomponent is built
     * for each fragment instance that is injected.
     */
    @FragmentScope
    @Subcomponent
    public interface IndexApplyFragmentSubcomponent extends AndroidInjector<ApplyFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ApplyFragment> {
        }
    }
}
