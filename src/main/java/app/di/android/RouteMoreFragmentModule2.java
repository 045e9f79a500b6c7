/*
 * Registers OneReportDialog for injection. The subcomponent's factory is bound into the
 * class-keyed injector map, and the dispatching injector uses it to create a scoped subcomponent
 * that injects the dialog's @Inject members.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.more.OneReportDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * OneReportDialog bindings.
 *
 */
@Module(subcomponents = RouteMoreFragmentModule2.RouteMoreFragmentSubcomponent.class)
public abstract class RouteMoreFragmentModule2 {

    /**
     * FragmentBindingModule2 binds the same OneReportDialog key, so the two modules cannot be
     * installed together. Scoped objects live for one injected dialog.
     */
    @FragmentScope
    @Subcomponent
    public interface RouteMoreFragmentSubcomponent
            extends AndroidInjector<OneReportDialog> {
        /** A {@link Subcomponent.Factory factory} for creating {@link RouteMoreFragmentSubcomponent}s. */
        @Subcomponent.Factory
        interface RouteMoreFragmentSubcomponentFactory
                extends AndroidInjector.Factory<OneReportDialog> {}
    }

    /** Provides a {@link OneReportDialog} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(OneReportDialog.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            RouteMoreFragmentSubcomponent.RouteMoreFragmentSubcomponentFactory factory);
}
