/*
 * Provides the injector for CancelRelayOrderDialog by binding this subcomponent's factory into the
 * map keyed by the dialog's class. The dispatching injector picks it by that class, creates the
 * subcomponent with the dialog, and injects it.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.CancelRelayOrderDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * CancelRelayOrderDialog bindings.
 *
 */
@Module(subcomponents = RouteDetailFragmentModule.RouteDetailFragmentSubcomponent.class)
public abstract class RouteDetailFragmentModule {

    /**
     * The same key is contributed in FragmentBindingModule2, so only one of the two may be
     * installed per component. This subcomponent has no modules and relies on its parent's
     * bindings.
     */
    @FragmentScope
    @Subcomponent
    public interface RouteDetailFragmentSubcomponent
            extends AndroidInjector<CancelRelayOrderDialog> {
        /** A {@link Subcomponent.Factory factory} for creating {@link RouteDetailFragmentSubcomponent}s. */
        @Subcomponent.Factory
        interface RouteDetailFragmentSubcomponentFactory
                extends AndroidInjector.Factory<CancelRelayOrderDialog> {}
    }

    /** Provides a {@link CancelRelayOrderDialog} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(CancelRelayOrderDialog.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            RouteDetailFragmentSubcomponent.RouteDetailFragmentSubcomponentFactory factory);
}
