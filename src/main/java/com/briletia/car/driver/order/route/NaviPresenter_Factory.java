/*
 * Dagger factory that creates a NaviPresenter bound to a NaviActivity. get() takes the activity
 * from the provider, while newInstance takes a given activity; each call makes a new presenter.
 */
package com.briletia.car.driver.order.route;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NaviPresenter_Factory implements Factory<NaviPresenter> {
  public final Provider<NaviActivity> activityProvider;

  public NaviPresenter_Factory(Provider<NaviActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static NaviPresenter_Factory create(Provider<NaviActivity> activityProvider) {
    return new NaviPresenter_Factory(activityProvider);
  }

  public static NaviPresenter newInstance(NaviActivity activity) {
    return new NaviPresenter(activity);
  }

  @Override
  public NaviPresenter get() {
    return new NaviPresenter(activityProvider.get());
  }
}
