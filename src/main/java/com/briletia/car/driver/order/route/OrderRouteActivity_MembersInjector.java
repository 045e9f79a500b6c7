/*
 * Dagger members injector for OrderRouteActivity that sets the activity's Android injector and its
 * OrderRoutePresenter. injectMembers takes one value from each provider and passes it to the base
 * activity and MVP injection helpers, which do the writes.
 */
package com.briletia.car.driver.order.route;

import app.base.BaseDaggerActivityInjector;

import app.mvp.injection.BaseMvpActivityInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrderRouteActivity_MembersInjector implements MembersInjector<OrderRouteActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<OrderRoutePresenter> presenterProvider;

  public OrderRouteActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<OrderRoutePresenter> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderRouteActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<OrderRoutePresenter> presenterProvider) {
    return new OrderRouteActivity_MembersInjector(dispatchingInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderRouteActivity instance) {
    // The Android injector is set before the presenter. The providers are asked afresh on every
    // call.
    BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseMvpActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
