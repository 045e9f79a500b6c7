/*
 * Builds a GrabDialogPresenter: get() creates it through the constructor with the activity, then
 * sets the order repository, user repository and map manager fields using the static setters of
 * GrabDialogPresenter_MembersInjector. Each get() calls every provider again and returns a new
 * presenter, so each instance gets its own disposables set from the field initializer.
 */
package com.briletia.car.driver.grab;

import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GrabDialogPresenter_Factory implements Factory<GrabDialogPresenter> {
  private final Provider<GrabDialogActivity> activityProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  public GrabDialogPresenter_Factory(
      Provider<GrabDialogActivity> activityProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    this.activityProvider = activityProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  @Override
  public GrabDialogPresenter get() {
    // The constructor needs the activity before any field can be set; the three fields are then
    // filled in the same order that the members injector uses.
    GrabDialogPresenter instance = newInstance(activityProvider.get());
    GrabDialogPresenter_MembersInjector.injectOrderRepository(instance, orderRepositoryProvider.get());
    GrabDialogPresenter_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    GrabDialogPresenter_MembersInjector.injectAMapManager(instance, aMapManagerProvider.get());
    return instance;
  }

  public static GrabDialogPresenter_Factory create(
      Provider<GrabDialogActivity> activityProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new GrabDialogPresenter_Factory(activityProvider, orderRepositoryProvider, userRepositoryProvider, aMapManagerProvider);
  }

  /**
   * Creates a presenter with only its view set; the repository and map fields stay null until they
   * are injected.
   */
  public static GrabDialogPresenter newInstance(GrabDialogActivity activity) {
    return new GrabDialogPresenter(activity);
  }
}
