/*
 * Builds NewAdvanceDutyPresenter instances. Each get call pulls an AdvanceDutyFragment and an
 * OrderRepository from the providers and constructs a new presenter without caching it. The static
 * newInstance does the same from values the caller already holds.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty;

import com.briletia.lib.data.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewAdvanceDutyPresenterFactory implements Factory<NewAdvanceDutyPresenter> {
  public final Provider<AdvanceDutyFragment> fragmentProvider;

  public final Provider<OrderRepository> repositoryProvider;

  public NewAdvanceDutyPresenterFactory(
      Provider<AdvanceDutyFragment> fragmentProvider,
      Provider<OrderRepository> repositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewAdvanceDutyPresenter get() {
    // The fragment is read before the repository, matching the constructor's parameter order.
    return newInstance(fragmentProvider.get(), repositoryProvider.get());
  }

  public static NewAdvanceDutyPresenterFactory create(
      Provider<AdvanceDutyFragment> fragmentProvider,
      Provider<OrderRepository> repositoryProvider) {
    return new NewAdvanceDutyPresenterFactory(fragmentProvider, repositoryProvider);
  }

  public static NewAdvanceDutyPresenter newInstance(AdvanceDutyFragment view,
      OrderRepository repository) {
    return new NewAdvanceDutyPresenter(view, repository);
  }
}
