/*
 * Lets BillConfirmFragment be injected through a fragment-scoped subcomponent. The subcomponent's
 * factory is filed in the injector map under BillConfirmFragment's class. FragmentBindingModule2
 * binds that same key, so installing both modules in one component is rejected at build time.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.bill.confirm.BillConfirmFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * BillConfirmFragment Fragment's bindings.
 *
 */
@Module(subcomponents = BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent.class)
public abstract class BillConfirmFragmentModule2 {

    @FragmentScope
    @Subcomponent
    public interface BillConfirmFragmentSubcomponent
            extends AndroidInjector<BillConfirmFragment> {
        /** A {@link Subcomponent.Factory factory} for creating {@link BillConfirmFragmentSubcomponent}s. */
        @Subcomponent.Factory
        interface BillConfirmFragmentSubcomponentFactory
                extends AndroidInjector.Factory<BillConfirmFragment> {}
    }

    /** Provides a {@link BillConfirmFragment} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(BillConfirmFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentFactory factory);
}
