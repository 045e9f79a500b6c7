/*
 * Declares an @FragmentScope subcomponent that injects NewOrderListFragment and binds its factory
 * into Dagger's class-keyed map of injector factories. dagger.android finds the factory in that
 * map by the fragment's class when the fragment asks to be injected.
 */
package com.briletia.car.driver.order.modules;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.list.NewOrderListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = OrderFragmentModules_ContributeNewOrderListFragmentInjector.NewOrderListFragmentSubcomponent.class
)
public abstract class OrderFragmentModules_ContributeNewOrderListFragmentInjector {
  /**
   * Private so the module is never instantiated; it holds only abstract declarations.
   */
  private OrderFragmentModules_ContributeNewOrderListFragmentInjector() {}

  @FragmentScope
  @Subcomponent
  public interface NewOrderListFragmentSubcomponent extends AndroidInjector<NewOrderListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewOrderListFragment> {}
  }

  /**
   * NewOrderListFragment.class is the map key; a second binding with the same key in one graph
   * fails Dagger's duplicate-key check.
   */
  @Binds
  @ClassKey(NewOrderListFragment.class)
  @IntoMap
  public abstract AndroidInjector.Factory<?> bindNewOrderListFragmentFactory(
      NewOrderListFragmentSubcomponent.Factory builder);
}
