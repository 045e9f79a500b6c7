/*
 * Builds WorkOnPresenter instances for dependency injection. The constructor keeps one provider
 * per dependency, and each get() pulls a value from every provider and hands them to the presenter
 * constructor through newInstance.
 */
package com.briletia.car.driver.home.old;

import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkOnPresenterFactory implements Factory<WorkOnPresenter> {
  public final Provider<WorkOnFragment> viewProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public WorkOnPresenterFactory(
      Provider<WorkOnFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public WorkOnPresenter get() {
    // The providers are read in a fixed order on every call: view, then user repository, then
    // order repository. Whether repeated get() calls share objects depends only on the providers
    // supplied.
    return newInstance(viewProvider.get(), userRepositoryProvider.get(), orderRepositoryProvider.get());
  }

  public static WorkOnPresenterFactory create(
      Provider<WorkOnFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // Static entry point that does the same as calling the constructor directly.
    return new WorkOnPresenterFactory(viewProvider, userRepositoryProvider, orderRepositoryProvider);
  }

  public static WorkOnPresenter newInstance(WorkOnFragment view, UserRepository userRepository, OrderRepository orderRepository) {
    return new WorkOnPresenter(view, userRepository, orderRepository);
  }
}
