/*
 * Declares an @FragmentScope subcomponent that injects BillEndNewFragment and binds its factory
 * into Dagger's class-keyed map of injector factories. dagger.android finds the factory in that
 * map by the fragment's class when the fragment asks to be injected.
 */
package com.briletia.car.driver.order.modules;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.bill.end.BillEndNewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = OrderFragmentModules_ContributeBillEndNewFragmentInjector.BillEndNewFragmentSubcomponent.class
)
public abstract class OrderFragmentModules_ContributeBillEndNewFragmentInjector {
  /**
   * Private so the module is never instantiated; it holds only abstract declarations.
   */
  private OrderFragmentModules_ContributeBillEndNewFragmentInjector() {}

  @FragmentScope
  @Subcomponent
  public interface BillEndNewFragmentSubcomponent extends AndroidInjector<BillEndNewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BillEndNewFragment> {}
  }

  /**
   * BillEndNewFragment.class is the map key; a second binding with the same key in one graph fails
   * Dagger's duplicate-key check.
   */
  @Binds
  @ClassKey(BillEndNewFragment.class)
  @IntoMap
  public abstract AndroidInjector.Factory<?> bindBillEndNewFragmentFactory(
      BillEndNewFragmentSubcomponent.Factory builder);
}
