/*
 * Dagger factory that builds a ChangePasNumPresenter from a dialog view and an OrderRepository.
 * get() resolves both providers on every call and hands them to newInstance, so each call
 * constructs a new presenter.
 */
package com.briletia.car.driver.order.route.more;

import com.briletia.lib.data.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasNumPresenter_Factory implements Factory<ChangePasNumPresenter> {
  public final Provider<ChangePassengerNumDialog> viewProvider;

  public final Provider<OrderRepository> repositoryProvider;

  public ChangePasNumPresenter_Factory(Provider<ChangePassengerNumDialog> viewProvider,
      Provider<OrderRepository> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangePasNumPresenter get() {
    return newInstance(viewProvider.get(), repositoryProvider.get());
  }

  public static ChangePasNumPresenter_Factory create(
      Provider<ChangePassengerNumDialog> viewProvider,
      Provider<OrderRepository> repositoryProvider) {
    return new ChangePasNumPresenter_Factory(viewProvider, repositoryProvider);
  }

  /**
   * Builds the presenter from dependencies that are already resolved. get() delegates here after
   * its two provider lookups.
   */
  public static ChangePasNumPresenter newInstance(ChangePassengerNumDialog view,
      OrderRepository repository) {
    return new ChangePasNumPresenter(view, repository);
  }
}
