/*
 * Creates a new SubOrderBillConfirmPresenter on each get call, using only the dialog taken from
 * the single provider as its view.
 */
package com.briletia.car.driver.order.bill.confirm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubOrderBillConfirmPresenterFactory implements Factory<SubOrderBillConfirmPresenter> {
  public final Provider<SubOrderBillConfirmDialog> provider;

  public SubOrderBillConfirmPresenterFactory(
      Provider<SubOrderBillConfirmDialog> provider) {
    this.provider = provider;
  }

  @Override
  public SubOrderBillConfirmPresenter get() {
    return newInstance(provider.get());
  }

  public static SubOrderBillConfirmPresenterFactory create(Provider<SubOrderBillConfirmDialog> provider) {
    return new SubOrderBillConfirmPresenterFactory(provider);
  }

  public static SubOrderBillConfirmPresenter newInstance(SubOrderBillConfirmDialog view) {
    return new SubOrderBillConfirmPresenter(view);
  }
}
