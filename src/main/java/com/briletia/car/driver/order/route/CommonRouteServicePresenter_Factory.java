/*
 * Dagger factory for CommonRouteServicePresenter, which needs a RouteServiceFragment plus an order
 * repository and a user repository. get() resolves all three providers at call time and constructs
 * a new presenter. newInstance does the same from values passed in directly. Neither caches, so
 * each call yields a separate presenter.
 */
package com.briletia.car.driver.order.route;

import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonRouteServicePresenter_Factory
    implements Factory<CommonRouteServicePresenter> {
  public final Provider<RouteServiceFragment> fragmentProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public CommonRouteServicePresenter_Factory(
      Provider<RouteServiceFragment> fragmentProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static alias for the constructor, with the same three providers in the same order.
   */
  public static CommonRouteServicePresenter_Factory create(
      Provider<RouteServiceFragment> fragmentProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CommonRouteServicePresenter_Factory(fragmentProvider, orderRepositoryProvider, userRepositoryProvider);
  }

  public static CommonRouteServicePresenter newInstance(RouteServiceFragment fragment,
      OrderRepository orderRepository, UserRepository userRepository) {
    return new CommonRouteServicePresenter(fragment, orderRepository, userRepository);
  }

  @Override
  public CommonRouteServicePresenter get() {
    // Providers are read in constructor-argument order: fragment, then orders, then users.
    return new CommonRouteServicePresenter(fragmentProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get());
  }
}
