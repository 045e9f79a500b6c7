/*
 * Builds BillConfirmPresenter instances. Each get call takes a fragment and an OrderRepository
 * from the providers and constructs a new presenter, so no instance is cached here. The static
 * newInstance builds a presenter directly from values the caller already holds.
 */
package com.briletia.car.driver.order.bill.confirm;

import com.briletia.lib.data.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillConfirmPresenterFactory implements Factory<BillConfirmPresenter> {
  public final Provider<BillConfirmFragment> fragmentProvider;

  public final Provider<OrderRepository> repositoryProvider;

  public BillConfirmPresenterFactory(
      Provider<BillConfirmFragment> fragmentProvider,
      Provider<OrderRepository> repositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BillConfirmPresenter get() {
    // The fragment is read before the repository, matching the parameter order of the presenter's
    // constructor.
    return newInstance(fragmentProvider.get(), repositoryProvider.get());
  }

  public static BillConfirmPresenterFactory create(
      Provider<BillConfirmFragment> fragmentProvider,
      Provider<OrderRepository> repositoryProvider) {
    return new BillConfirmPresenterFactory(fragmentProvider, repositoryProvider);
  }

  public static BillConfirmPresenter newInstance(BillConfirmFragment view,
      OrderRepository repository) {
    return new BillConfirmPresenter(view, repository);
  }
}
