/*
 * Dagger module whose three @ContributesAndroidInjector methods each have a fragment-scoped
 * injector subcomponent generated, one each for BillEndNewFragment, NewOrderListFragment and
 * OrderDetailFragment. BaseFragmentComponent is declared as a subcomponent alongside them.
 */
package com.briletia.car.driver.order.modules;

import com.briletia.base.dagger.component.BaseFragmentComponent;
import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.bill.end.BillEndNewFragment;
import com.briletia.car.driver.order.detail.OrderDetailFragment;
import com.briletia.car.driver.order.list.NewOrderListFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module(subcomponents = {BaseFragmentComponent.class})
public abstract class OrderFragmentModules {
    @FragmentScope
    @ContributesAndroidInjector
    public abstract BillEndNewFragment contributeBillEndNewFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract NewOrderListFragment contributeNewOrderListFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract OrderDetailFragment contributeOrderDetailFragment();
}
