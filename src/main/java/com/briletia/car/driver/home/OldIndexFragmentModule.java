/*
 * Provides Dagger Android injection for HomeOldFragmentTwo by declaring a fragment subcomponent
 * and binding its Factory into the map of injector factories under that class.
 */
package com.briletia.car.driver.home;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.home.old.HomeOldFragmentTwo;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OldIndexFragmentModule.OldIndexFragmentSubcomponent.class)
public abstract class OldIndexFragmentModule {

    /**
     * This method is abstract and never called. Dagger reads it at build time to generate the map
     * entry that points at the factory below.
     */
    @Binds
    @ClassKey(HomeOldFragmentTwo.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindLegacyHomeFragmentInjectorFactory(OldIndexFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent()
    public interface OldIndexFragmentSubcomponent extends AndroidInjector<HomeOldFragmentTwo> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HomeOldFragmentTwo> {
        }
    }

}
