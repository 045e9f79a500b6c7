/*
 * Connects PreOrderMapFragment to dagger-android. The subcomponent injects one fragment, and the
 * @Binds method files its factory in the class-keyed injector map that the dispatching injector
 * reads when that fragment asks for injection.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * PreOrderMapFragment Fragment's bindings.
 *
 */
@Module(subcomponents = PreorderMapFragmentModule.PreorderMapFragmentSubcomponent.class)
public abstract class PreorderMapFragmentModule {

    @FragmentScope
    @Subcomponent
    public interface PreorderMapFragmentSubcomponent
            extends AndroidInjector<PreOrderMapFragment> {
        /** A {@link Subcomponent.Factory factory} for creating {@link PreorderMapFragmentSubcomponent}s. */
        @Subcomponent.Factory
        interface PreorderMapFragmentSubcomponentFactory
                extends AndroidInjector.Factory<PreOrderMapFragment> {}
    }

    /** Provides a {@link PreOrderMapFragment} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(PreOrderMapFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            PreorderMapFragmentSubcomponent.PreorderMapFragmentSubcomponentFactory factory);
}
