/*
 * Sets the user repository and order repository fields on an OrderDetailPresenter that already
 * exists, in that order. Each provider is read once per injectMembers call. These providers are
 * separate from the ones the presenter's factory passes to the constructor.
 */
package com.briletia.car.driver.order.detail;

import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailPresenter_MembersInjector implements MembersInjector<OrderDetailPresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public OrderDetailPresenter_MembersInjector(Provider<UserRepository> mUserRepositoryProvider,
      Provider<OrderRepository> mOrderRepositoryProvider) {
    this.userRepositoryProvider = mUserRepositoryProvider;
    this.orderRepositoryProvider = mOrderRepositoryProvider;
  }

  public static MembersInjector<OrderDetailPresenter> create(
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<OrderRepository> mOrderRepositoryProvider) {
    return new OrderDetailPresenter_MembersInjector(mUserRepositoryProvider, mOrderRepositoryProvider);
  }

  /**
   * Calling this a second time overwrites both fields with fresh provider values.
   */
  @Override
  public void injectMembers(OrderDetailPresenter instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectOrderRepository(instance, orderRepositoryProvider.get());
  }

  /**
   * Plain assignment with no null check, so a provider that returns null leaves the field null.
   */
  public static void injectUserRepository(OrderDetailPresenter instance,
      UserRepository mUserRepository) {
    instance.userRepository = mUserRepository;
  }

  public static void injectOrderRepository(OrderDetailPresenter instance,
      OrderRepository mOrderRepository) {
    instance.orderRepository = mOrderRepository;
  }
}
