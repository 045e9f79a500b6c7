/*
 * Lets Dagger Android members-inject HomeActivityNew. Dagger generates a factory for the
 * subcomponent listed in @Module and puts that factory into the injector-factory map under
 * HomeActivityNew's class.
 */
package com.briletia.car.driver.home;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.home.old.HomeActivityNew;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityNewModule.HomeActivityNewSubcomponent.class)
public abstract class HomeActivityNewModule {
    /**
     * Has effect only when this module is included in a parent component, which supplies the map
     * this entry joins.
     */
    @Binds
    @ClassKey(HomeActivityNew.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindHomeActivityNewInjectorFactory(HomeActivityNewSubcomponent.Factory builder);

    @ActivityScope
    @Subcomponent()
    public interface HomeActivityNewSubcomponent extends AndroidInjector<HomeActivityNew> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HomeActivityNew> {
        }
    }

}
