package com.briletia.car.driver.login.v2.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LoginVerifyMobilePresenter whose only dependency is the verify-mobile fragment.
 */
public final class LoginVerifyMobilePresenter_Factory implements Factory<LoginVerifyMobilePresenter> {
  private final Provider<T3LoginFragmentVerifyMobile> t3LoginFragmentVerifyMobileProvider;

  public LoginVerifyMobilePresenter_Factory(
      Provider<T3LoginFragmentVerifyMobile> t3LoginFragmentVerifyMobileProvider) {
    this.t3LoginFragmentVerifyMobileProvider = t3LoginFragmentVerifyMobileProvider;
  }

  public static LoginVerifyMobilePresenter_Factory create(
      Provider<T3LoginFragmentVerifyMobile> t3LoginFragmentVerifyMobileProvider) {
    return new LoginVerifyMobilePresenter_Factory(t3LoginFragmentVerifyMobileProvider);
  }

  public static LoginVerifyMobilePresenter newInstance(T3LoginFragmentVerifyMobile t3LoginFragmentVerifyMobile) {
    return new LoginVerifyMobilePresenter(t3LoginFragmentVerifyMobile);
  }

  @Override
  public LoginVerifyMobilePresenter get() {
    // A new presenter per call unless the provider caches its fragment.
    return newInstance(t3LoginFragmentVerifyMobileProvider.get());
  }
}
