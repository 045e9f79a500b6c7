/*
 * Builds OneReportPresenter objects for Dagger: get() pulls the dialog from its Provider at each
 * call and constructs a new presenter around it. create wraps a provider in this factory, while
 * newInstance takes the dialog directly.
 */
package com.briletia.car.driver.order.route.more;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneReportPresenterFactory implements Factory<OneReportPresenter> {
  public final Provider<OneReportDialog> dialogProvider;

  public OneReportPresenterFactory(Provider<OneReportDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public OneReportPresenter get() {
    return new OneReportPresenter(dialogProvider.get());
  }

  public static OneReportPresenterFactory create(Provider<OneReportDialog> dialogProvider) {
    return new OneReportPresenterFactory(dialogProvider);
  }

  public static OneReportPresenter newInstance(OneReportDialog dialog) {
    return new OneReportPresenter(dialog);
  }
}
