/*
 * Declares an @ActivityScope subcomponent that injects GrabDialogActivity and binds its factory
 * into Dagger's class-keyed map of injector factories. dagger.android looks up the factory in that
 * map by the activity's class to build the subcomponent and inject the instance.
 */
package com.briletia.car.driver.order.modules;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.grab.GrabDialogActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent.class
)
public abstract class OrderActivityModules_GrabDialogActivity {
    /**
     * Private so the module is never instantiated; it holds only abstract declarations.
     */
    private OrderActivityModules_GrabDialogActivity() {
    }

    @ActivityScope
    @Subcomponent
    public interface GrabDialogActivitySubcomponent extends AndroidInjector<GrabDialogActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GrabDialogActivity> {
        }
    }

    @Binds
    @ClassKey(GrabDialogActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindGrabDialogActivityFactory(GrabDialogActivitySubcomponent.Factory builder);
}
