package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import zalvovia.ZalvoViaDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * ZalvoViaDialogFragment bindings.
 *
 */
@Module(subcomponents = RouteHelpFragmentModule.RouteHelpFragmentSubcomponent.class)
public abstract class RouteHelpFragmentModule {

    /**
     * Only the class key decides which instances reach this subcomponent, and it injects
     * ZalvoViaDialogFragment. FragmentBindingModule2 contributes the same key, so installing
     * both in one component fails the build.
     */
    @FragmentScope
    @Subcomponent
    public interface RouteHelpFragmentSubcomponent
            extends AndroidInjector<ZalvoViaDialogFragment> {
        /** A {@link Subcomponent.Factory factory} for creating {@link RouteHelpFragmentSubcomponent}s. */
        @Subcomponent.Factory
        interface RouteHelpFragmentSubcomponentFactory
                extends AndroidInjector.Factory<ZalvoViaDialogFragment> {}
    }

    /** Provides a {@link ZalvoViaDialogFragment} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(ZalvoViaDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            RouteHelpFragmentSubcomponent.RouteHelpFragmentSubcomponentFactory factory);
}
