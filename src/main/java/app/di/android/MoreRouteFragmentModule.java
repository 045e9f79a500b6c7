/*
 * Provides the injector for ChangePassengerNumDialog as a subcomponent whose factory is placed in
 * the class-keyed injector map. A dialog injected through the dispatching injector is matched by
 * its class, and a new scoped subcomponent then injects it.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.more.ChangePassengerNumDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * ChangePassengerNumDialog bindings.
 *
 */
@Module(subcomponents = MoreRouteFragmentModule.MoreRouteFragmentSubcomponent.class)
public abstract class MoreRouteFragmentModule {

    /**
     * FragmentBindingModule2 also contributes an injector for ChangePassengerNumDialog, so this
     * module must not be installed beside it. Scoped bindings here live for one injected dialog.
     */
    @FragmentScope
    @Subcomponent
    public interface MoreRouteFragmentSubcomponent
            extends AndroidInjector<ChangePassengerNumDialog> {
        /** A {@link Subcomponent.Factory factory} for creating {@link MoreRouteFragmentSubcomponent}s. */
        @Subcomponent.Factory
        interface MoreRouteFragmentSubcomponentFactory
                extends AndroidInjector.Factory<ChangePassengerNumDialog> {}
    }

    /** Provides a {@link ChangePassengerNumDialog} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(ChangePassengerNumDialog.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            MoreRouteFragmentSubcomponent.MoreRouteFragmentSubcomponentFactory factory);
}
