/*
 * Binds an injector for OrderEvaluateFragment into the map of injector factories keyed by class.
 * When that fragment asks to be injected, the map hands back this subcomponent's factory, which
 * builds the subcomponent and injects the fragment.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.evaluate.OrderEvaluateFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * OrderEvaluateFragment Fragment's bindings.
 *
 */
@Module(subcomponents = EvaluateFragmentModule.EvaluateFragmentSubcomponent.class)
public abstract class EvaluateFragmentModule {

    @FragmentScope
    @Subcomponent
    public interface EvaluateFragmentSubcomponent
            extends AndroidInjector<OrderEvaluateFragment> {
        /** A {@link Subcomponent.Factory factory} for creating {@link EvaluateFragmentSubcomponent}s. */
        @Subcomponent.Factory
        interface EvaluateFragmentSubcomponentFactory
                extends AndroidInjector.Factory<OrderEvaluateFragment> {}
    }

    /** Provides a {@link OrderEvaluateFragment} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(OrderEvaluateFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            EvaluateFragmentSubcomponent.EvaluateFragmentSubcomponentFactory factory);
}
