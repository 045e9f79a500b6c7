/*
 * Registers an activity-scoped injector for TrafficControlSettingActivity. The subcomponent's
 * factory is bound into the class-keyed injector map, so when that activity is injected, the
 * dispatching injector finds the factory by the activity's exact class, builds the subcomponent,
 * and fills its @Inject members.
 */
package app.di.android;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.setting.traffcon.TrafficControlSettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * TrafficControlSettingActivity Activity's bindings.
 *
 */
@Module(subcomponents = TrafficControlSettingActivityModule.TrafficControlSettingActivitySubcomponent.class)
public abstract class TrafficControlSettingActivityModule {

    @ActivityScope
    @Subcomponent
    public interface TrafficControlSettingActivitySubcomponent
            extends AndroidInjector<TrafficControlSettingActivity> {
        /** A {@link Subcomponent.Factory factory} for creating {@link TrafficControlSettingActivitySubcomponent}s. */
        @Subcomponent.Factory
        interface TrafficControlSettingActivitySubcomponentFactory
                extends AndroidInjector.Factory<TrafficControlSettingActivity> {}
    }

    /**
     * This method provides a {@link TrafficControlSettingActivity} binding.
     */
    @Binds
    @IntoMap
    @ClassKey(TrafficControlSettingActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            TrafficControlSettingActivitySubcomponent.TrafficControlSettingActivitySubcomponentFactory factory);
}
