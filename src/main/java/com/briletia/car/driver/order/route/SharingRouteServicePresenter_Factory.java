/*
 * Dagger factory for SharingRouteServicePresenter, built from a SharingRouteServiceFragment plus
 * order and user repositories. get() resolves the three providers at call time, while newInstance
 * takes the values directly. Every call constructs a separate presenter, since nothing is cached.
 */
package com.briletia.car.driver.order.route;

import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharingRouteServicePresenter_Factory implements Factory<SharingRouteServicePresenter> {
  public final Provider<SharingRouteServiceFragment> fragmentProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public SharingRouteServicePresenter_Factory(
      Provider<SharingRouteServiceFragment> fragmentProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static alias for the constructor, with the same three providers in the same order.
   */
  public static SharingRouteServicePresenter_Factory create(
      Provider<SharingRouteServiceFragment> fragmentProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SharingRouteServicePresenter_Factory(fragmentProvider, orderRepositoryProvider, userRepositoryProvider);
  }

  public static SharingRouteServicePresenter newInstance(SharingRouteServiceFragment fragment,
      OrderRepository orderRepository, UserRepository userRepository) {
    return new SharingRouteServicePresenter(fragment, orderRepository, userRepository);
  }

  @Override
  public SharingRouteServicePresenter get() {
    // Providers are read in constructor order: fragment, then orders, then users.
    return new SharingRouteServicePresenter(fragmentProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get());
  }
}
