/*
 * Dagger factory that builds a CancelRelayOrderPresenter bound to a CancelRelayOrderDialog. get()
 * takes the dialog from the provider, while newInstance uses a dialog the caller already has; both
 * construct a new presenter every time.
 */
package com.briletia.car.driver.order.route;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelRelayOrderPresenter_Factory implements Factory<CancelRelayOrderPresenter> {
  public final Provider<CancelRelayOrderDialog> fragmentProvider;

  public CancelRelayOrderPresenter_Factory(Provider<CancelRelayOrderDialog> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static CancelRelayOrderPresenter_Factory create(
      Provider<CancelRelayOrderDialog> fragmentProvider) {
    return new CancelRelayOrderPresenter_Factory(fragmentProvider);
  }

  public static CancelRelayOrderPresenter newInstance(CancelRelayOrderDialog fragment) {
    return new CancelRelayOrderPresenter(fragment);
  }

  @Override
  public CancelRelayOrderPresenter get() {
    // The provider is read on each call, not at construction.
    return new CancelRelayOrderPresenter(fragmentProvider.get());
  }
}
