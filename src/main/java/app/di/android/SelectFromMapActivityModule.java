/*
 * Makes SelectFromMapActivity injectable. An activity-scoped subcomponent injects one activity,
 * and its factory is bound into the injector map keyed by SelectFromMapActivity's class. The
 * dispatching injector looks up that class, creates the subcomponent, and injects the activity.
 */
package app.di.android;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.point.SelectFromMapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Select from map Activity bindings.
 *
 */
@Module(subcomponents = SelectFromMapActivityModule.SelectFromMapActivitySubcomponent.class)
public abstract class SelectFromMapActivityModule {

    @ActivityScope
    @Subcomponent
    public interface SelectFromMapActivitySubcomponent
            extends AndroidInjector<SelectFromMapActivity> {
        /** A {@link Subcomponent.Factory factory} for creating {@link SelectFromMapActivitySubcomponent}s. */
        @Subcomponent.Factory
        interface SelectFromMapActivitySubcomponentFactory
                extends AndroidInjector.Factory<SelectFromMapActivity> {}
    }

    /**
     * This method provides a {@link SelectFromMapActivity} binding.
     */
    @Binds
    @IntoMap
    @ClassKey(SelectFromMapActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            SelectFromMapActivitySubcomponent.SelectFromMapActivitySubcomponentFactory factory);
}
