/*
 * Supplies the injector for NearbyGarageDialog by binding this subcomponent's factory into the
 * class-keyed map. On injection, the dialog's class selects the factory, which creates a
 * subcomponent and fills the dialog's @Inject members.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.point.NearbyGarageDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * NearbyGarageDialog bindings.
 *
 */
@Module(subcomponents = PointFragmentModule.PointFragmentSubcomponent.class)
public abstract class PointFragmentModule {

    /**
     * This key is also bound by FragmentBindingModule2, so the two cannot share a component.
     * Scoped bindings live for a single injected dialog.
     */
    @FragmentScope
    @Subcomponent
    public interface PointFragmentSubcomponent
            extends AndroidInjector<NearbyGarageDialog> {
        /** A {@link Subcomponent.Factory factory} for creating {@link PointFragmentSubcomponent}s. */
        @Subcomponent.Factory
        interface PointFragmentSubcomponentFactory
                extends AndroidInjector.Factory<NearbyGarageDialog> {}
    }

    /** Provides a {@link NearbyGarageDialog} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(NearbyGarageDialog.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            PointFragmentSubcomponent.PointFragmentSubcomponentFactory factory);
}
