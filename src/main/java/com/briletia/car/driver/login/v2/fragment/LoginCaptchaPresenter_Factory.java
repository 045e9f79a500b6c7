package com.briletia.car.driver.login.v2.fragment;

import com.briletia.lib.data.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LoginCaptchaPresenter by pulling the captcha fragment and config repository from their
 * providers on each call.
 */
public final class LoginCaptchaPresenter_Factory implements Factory<LoginCaptchaPresenter> {
  private final Provider<T3LoginFragmentVerifyCaptcha> viewProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public LoginCaptchaPresenter_Factory(Provider<T3LoginFragmentVerifyCaptcha> viewProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static LoginCaptchaPresenter_Factory create(
      Provider<T3LoginFragmentVerifyCaptcha> viewProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new LoginCaptchaPresenter_Factory(viewProvider, configRepositoryProvider);
  }

  /**
   * Direct constructor call with no injection of members, usable without providers.
   */
  public static LoginCaptchaPresenter newInstance(T3LoginFragmentVerifyCaptcha view,
      ConfigRepository configRepository) {
    return new LoginCaptchaPresenter(view, configRepository);
  }

  @Override
  public LoginCaptchaPresenter get() {
    // Each get() asks both providers afresh, so every call yields a new presenter unless a
    // provider itself caches.
    return newInstance(viewProvider.get(), configRepositoryProvider.get());
  }
}
