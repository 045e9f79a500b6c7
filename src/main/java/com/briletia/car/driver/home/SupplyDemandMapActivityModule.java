/*
 * Declares how Dagger Android injects SupplyDemandMapActivity. An ActivityScope subcomponent
 * targets the activity, and its factory is bound into the injector-factory map under the
 * activity's class.
 */
package com.briletia.car.driver.home;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.home.heatmap.SupplyDemandMapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.class)
public abstract class SupplyDemandMapActivityModule {
    /**
     * The factory parameter tells Dagger which implementation to place in the map. The
     * AndroidInjector.Factory<?> return type is the value type that every entry in the map shares.
     */
    @Binds
    @ClassKey(SupplyDemandMapActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindSupplyDemandMapActivityInjectorFactory(SupplyDemandMapActivitySubcomponent.Factory builder);

    @ActivityScope
    @Subcomponent()
    public interface SupplyDemandMapActivitySubcomponent extends AndroidInjector<SupplyDemandMapActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SupplyDemandMapActivity> {
        }
    }
}
