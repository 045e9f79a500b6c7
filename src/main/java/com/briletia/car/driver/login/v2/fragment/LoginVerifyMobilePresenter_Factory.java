/*
 * Supplies LoginVerifyMobilePresenter instances to Dagger by resolving the verify-mobile fragment
 * and user repository providers and passing both to the presenter constructor.
 */
package com.briletia.car.driver.login.v2.fragment;

import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import login.verify.LoginVerifyMobileFragment;

/**
 * Builds a LoginVerifyMobilePresenter from the verify-mobile fragment and the user repository.
 */
public final class LoginVerifyMobilePresenter_Factory implements Factory<LoginVerifyMobilePresenter> {
  /**
   * The fragment is resolved only inside this factory's get(), so building the factory itself
   * never touches the fragment.
   */
  private final Provider<LoginVerifyMobileFragment> fragmentProvider;

  private final Provider<UserRepository> repositoryProvider;

  public LoginVerifyMobilePresenter_Factory(Provider<LoginVerifyMobileFragment> fragmentProvider,
      Provider<UserRepository> repositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Same as calling the constructor; both providers are stored as given, with no null checks.
   */
  public static LoginVerifyMobilePresenter_Factory create(
      Provider<LoginVerifyMobileFragment> fragmentProvider,
      Provider<UserRepository> repositoryProvider) {
    return new LoginVerifyMobilePresenter_Factory(fragmentProvider, repositoryProvider);
  }

  /**
   * Takes concrete dependencies, so callers that already hold a fragment and repository can build
   * the presenter without providers.
   */
  public static LoginVerifyMobilePresenter newInstance(LoginVerifyMobileFragment fragment,
      UserRepository repository) {
    return new LoginVerifyMobilePresenter(fragment, repository);
  }

  @Override
  public LoginVerifyMobilePresenter get() {
    // A new presenter per call unless the providers cache.
    return newInstance(fragmentProvider.get(), repositoryProvider.get());
  }
}
