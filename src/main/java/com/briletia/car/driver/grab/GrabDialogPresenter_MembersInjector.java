/*
 * Sets the three injected fields of a GrabDialogPresenter from stored providers. injectMembers
 * calls get() once on each provider (order repository, then user repository, then map manager) and
 * assigns the public fields directly. The static setters let GrabDialogPresenter_Factory fill the
 * same fields without building an injector.
 */
package com.briletia.car.driver.grab;

import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrabDialogPresenter_MembersInjector implements MembersInjector<GrabDialogPresenter> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  public GrabDialogPresenter_MembersInjector(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  public static MembersInjector<GrabDialogPresenter> create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new GrabDialogPresenter_MembersInjector(orderRepositoryProvider, userRepositoryProvider, aMapManagerProvider);
  }

  /**
   * Touches only these three fields; the view passed to the constructor and the disposables set
   * are left as they are.
   */
  @Override
  public void injectMembers(GrabDialogPresenter instance) {
    injectOrderRepository(instance, orderRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAMapManager(instance, aMapManagerProvider.get());
  }

  public static void injectOrderRepository(GrabDialogPresenter instance,
      OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }

  public static void injectUserRepository(GrabDialogPresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Replaces whatever map manager the presenter held; the argument is not checked for null.
   */
  public static void injectAMapManager(GrabDialogPresenter instance, AMapManager aMapManager) {
    instance.aMapManager = aMapManager;
  }
}
