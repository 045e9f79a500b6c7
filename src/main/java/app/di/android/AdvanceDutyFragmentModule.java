/*
 * Sets up dependency injection for AdvanceDutyFragment. A scoped subcomponent injects one
 * fragment, and its factory goes into the class-keyed injector map. A dispatching injector looks
 * up the fragment's exact class there, then calls create and inject on that fragment.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.AdvanceDutyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * AdvanceDutyFragment Fragment's bindings.
 *
 */
@Module(subcomponents = AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent.class)
public abstract class AdvanceDutyFragmentModule {

    @FragmentScope
    @Subcomponent
    public interface AdvanceDutyFragmentSubcomponent
            extends AndroidInjector<AdvanceDutyFragment> {
        /** A {@link Subcomponent.Factory factory} for creating {@link AdvanceDutyFragmentSubcomponent}s. */
        @Subcomponent.Factory
        interface AdvanceDutyFragmentSubcomponentFactory
                extends AndroidInjector.Factory<AdvanceDutyFragment> {}
    }

    /** Provides a {@link AdvanceDutyFragment} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(AdvanceDutyFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            AdvanceDutyFragmentSubcomponent.AdvanceDutyFragmentSubcomponentFactory factory);
}
