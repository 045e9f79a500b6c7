/*
 * Dagger factory that creates a VerifyCodePresenter bound to a VerifyCodeFragment. get() uses the
 * provider and newInstance uses a given fragment; each call makes a new presenter.
 */
package com.briletia.car.driver.order.route;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyCodePresenter_Factory implements Factory<VerifyCodePresenter> {
  public final Provider<VerifyCodeFragment> fragmentProvider;

  public VerifyCodePresenter_Factory(Provider<VerifyCodeFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static VerifyCodePresenter_Factory create(Provider<VerifyCodeFragment> fragmentProvider) {
    return new VerifyCodePresenter_Factory(fragmentProvider);
  }

  public static VerifyCodePresenter newInstance(VerifyCodeFragment fragment) {
    return new VerifyCodePresenter(fragment);
  }

  @Override
  public VerifyCodePresenter get() {
    return new VerifyCodePresenter(fragmentProvider.get());
  }
}
