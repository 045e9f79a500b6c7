package com.briletia.car.driver.order.detail;

import com.briletia.lib.data.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unlike the bill-end presenter, this one takes the order repository as a constructor argument, so
 * it is available during construction.
 */
public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final Provider<OrderDetailFragment> fragmentProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public OrderDetailPresenter_Factory(Provider<OrderDetailFragment> fragmentProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    return newInstance(fragmentProvider.get(), orderRepositoryProvider.get());
  }

  public static OrderDetailPresenter_Factory create(Provider<OrderDetailFragment> fragmentProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new OrderDetailPresenter_Factory(fragmentProvider, orderRepositoryProvider);
  }

  /**
   * Needs both the view and the order repository.
   */
  public static OrderDetailPresenter newInstance(OrderDetailFragment view,
      OrderRepository orderRepository) {
    return new OrderDetailPresenter(view, orderRepository);
  }
}
