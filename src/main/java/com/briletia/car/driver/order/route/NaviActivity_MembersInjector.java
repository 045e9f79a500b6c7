/*
 * Dagger members injector for NaviActivity that supplies the activity's Android injector and its
 * NaviPresenter. injectMembers pulls one value from each provider and passes it to the shared
 * activity and MVP injection helpers, which hold the field writes.
 */
package com.briletia.car.driver.order.route;

import app.base.BaseDaggerActivityInjector;

import app.mvp.injection.BaseMvpActivityInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NaviActivity_MembersInjector implements MembersInjector<NaviActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<NaviPresenter> presenterProvider;

  public NaviActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<NaviPresenter> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NaviActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<NaviPresenter> presenterProvider) {
    return new NaviActivity_MembersInjector(dispatchingInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NaviActivity instance) {
    // The Android injector is set first and the presenter second, using the same helpers as
    // OrderRouteActivity_MembersInjector.
    BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseMvpActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
