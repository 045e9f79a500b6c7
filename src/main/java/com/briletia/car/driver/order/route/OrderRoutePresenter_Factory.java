/*
 * Dagger factory that creates an OrderRoutePresenter for an OrderRouteActivity. get() uses the
 * provider and newInstance uses a given activity; each call builds a new presenter.
 */
package com.briletia.car.driver.order.route;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRoutePresenter_Factory implements Factory<OrderRoutePresenter> {
  public final Provider<OrderRouteActivity> activityProvider;

  public OrderRoutePresenter_Factory(Provider<OrderRouteActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static OrderRoutePresenter_Factory create(Provider<OrderRouteActivity> activityProvider) {
    return new OrderRoutePresenter_Factory(activityProvider);
  }

  public static OrderRoutePresenter newInstance(OrderRouteActivity activity) {
    return new OrderRoutePresenter(activity);
  }

  @Override
  public OrderRoutePresenter get() {
    return new OrderRoutePresenter(activityProvider.get());
  }
}
