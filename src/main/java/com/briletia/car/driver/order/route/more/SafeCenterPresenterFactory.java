/*
 * Builds SafeCenterPresenter objects for Dagger: get() pulls the dialog from its Provider at each
 * call and wraps it in a new presenter. create wraps a provider in this factory, while newInstance
 * takes the dialog directly.
 */
package com.briletia.car.driver.order.route.more;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SafeCenterPresenterFactory implements Factory<SafeCenterPresenter> {
  public final Provider<SafeCenterDialog> dialogProvider;

  public SafeCenterPresenterFactory(Provider<SafeCenterDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public SafeCenterPresenter get() {
    return new SafeCenterPresenter(dialogProvider.get());
  }

  public static SafeCenterPresenterFactory create(Provider<SafeCenterDialog> dialogProvider) {
    return new SafeCenterPresenterFactory(dialogProvider);
  }

  public static SafeCenterPresenter newInstance(SafeCenterDialog dialog) {
    return new SafeCenterPresenter(dialog);
  }
}
