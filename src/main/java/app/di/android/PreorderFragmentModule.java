/*
 * Enables injection of OrderSettingItemFragment through a fragment-scoped subcomponent. Its
 * factory is stored in the injector map keyed by that class, so the dispatching injector can
 * create the subcomponent and inject each such fragment.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import order.setting.OrderSettingItemFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * OrderSettingItemFragment Fragment's bindings.
 *
 */
@Module(subcomponents = PreorderFragmentModule.PreorderFragmentSubcomponent.class)
public abstract class PreorderFragmentModule {

    /**
     * Lookup is by exact class, so subclasses are not served by this entry. FragmentBindingModule2
     * also keys OrderSettingItemFragment, so the two modules must live in separate components.
     */
    @FragmentScope
    @Subcomponent
    public interface PreorderFragmentSubcomponent
            extends AndroidInjector<OrderSettingItemFragment> {
        /** A {@link Subcomponent.Factory factory} for creating {@link PreorderFragmentSubcomponent}s. */
        @Subcomponent.Factory
        interface PreorderFragmentSubcomponentFactory
                extends AndroidInjector.Factory<OrderSettingItemFragment> {}
    }

    /** Provides a {@link OrderSettingItemFragment} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(OrderSettingItemFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            PreorderFragmentSubcomponent.PreorderFragmentSubcomponentFactory factory);
}
