/*
 * Wires OrderDetailFragment into dagger-android injection. The subcomponent below injects one
 * fragment, and its factory is bound into the injector map keyed by OrderDetailFragment's class,
 * where the dispatching injector finds it at injection time.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.detail.OrderDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * OrderDetailFragment Fragment's bindings.
 *
 */
@Module(subcomponents = OrderDetailFragmentModule.OrderDetailFragmentSubcomponent.class)
public abstract class OrderDetailFragmentModule {

    /**
     * FragmentBindingModule2 contributes this same key, so installing both modules in one
     * component fails the build. Only exact-class instances reach this subcomponent.
     */
    @FragmentScope
    @Subcomponent
    public interface OrderDetailFragmentSubcomponent
            extends AndroidInjector<OrderDetailFragment> {
        /** A {@link Subcomponent.Factory factory} for creating {@link OrderDetailFragmentSubcomponent}s. */
        @Subcomponent.Factory
        interface OrderDetailFragmentSubcomponentFactory
                extends AndroidInjector.Factory<OrderDetailFragment> {}
    }

    /** Provides a {@link OrderDetailFragment} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(OrderDetailFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            OrderDetailFragmentSubcomponent.OrderDetailFragmentSubcomponentFactory factory);
}
