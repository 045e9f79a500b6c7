/*
 * Connects WorkOnFragment to Dagger Android. The nested subcomponent targets that fragment, and
 * the @Binds method maps WorkOnFragment's class to the subcomponent's factory.
 */
package com.briletia.car.driver.home;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.home.old.WorkOnFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OldHomeFragmentModule.OldHomeFragmentSubcomponent.class)
public abstract class OldHomeFragmentModule {
    /**
     * The ClassKey must be the concrete fragment class, because the dispatching injector looks up
     * factories by the runtime class of the instance being injected.
     */
    @Binds
    @ClassKey(WorkOnFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindOldHomeFragmentInjectorFactory(OldHomeFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent()
    public interface OldHomeFragmentSubcomponent extends AndroidInjector<WorkOnFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WorkOnFragment> {
        }
    }

}
