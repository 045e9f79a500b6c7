/*
 * Builds PreOrderPresenter instances for Dagger from a dialog and an OrderRepository, both fetched
 * from their providers at each get() call. create wraps the providers in a factory, while
 * newInstance takes the two objects directly.
 */
package com.briletia.car.driver.order.route.more;

import com.briletia.lib.data.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreOrderPresenterFactory implements Factory<PreOrderPresenter> {
  public final Provider<PreOrderDialog> dialogProvider;

  public final Provider<OrderRepository> repositoryProvider;

  public PreOrderPresenterFactory(Provider<PreOrderDialog> dialogProvider,
      Provider<OrderRepository> repositoryProvider) {
    this.dialogProvider = dialogProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PreOrderPresenter get() {
    // Argument order follows the presenter constructor: dialog first, then repository.
    return new PreOrderPresenter(dialogProvider.get(), repositoryProvider.get());
  }

  public static PreOrderPresenterFactory create(Provider<PreOrderDialog> dialogProvider,
      Provider<OrderRepository> repositoryProvider) {
    return new PreOrderPresenterFactory(dialogProvider, repositoryProvider);
  }

  public static PreOrderPresenter newInstance(PreOrderDialog dialog, OrderRepository repository) {
    return new PreOrderPresenter(dialog, repository);
  }
}
