/*
 * Registers an injector for PreOrderDialog. Its subcomponent factory goes into the injector map
 * under PreOrderDialog's class, and the dispatching injector uses it to build a scoped
 * subcomponent for each dialog it injects.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.more.PreOrderDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * PreOrderDialog bindings.
 *
 */
@Module(subcomponents = PreOrderDialogModule.PreOrderDialogSubcomponent.class)
public abstract class PreOrderDialogModule {

    /**
     * FragmentBindingModule2 binds the same key, so only one of the two may be installed per
     * component. With no modules of its own, this subcomponent takes all bindings from its parent.
     */
    @FragmentScope
    @Subcomponent
    public interface PreOrderDialogSubcomponent
            extends AndroidInjector<PreOrderDialog> {
        /** A {@link Subcomponent.Factory factory} for creating {@link PreOrderDialogSubcomponent}s. */
        @Subcomponent.Factory
        interface PreOrderDialogSubcomponentFactory
                extends AndroidInjector.Factory<PreOrderDialog> {}
    }

    /** Provides a {@link PreOrderDialog} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(PreOrderDialog.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            PreOrderDialogSubcomponent.PreOrderDialogSubcomponentFactory factory);
}
