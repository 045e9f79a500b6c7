/*
 * Supplies LoginVerifyInfoPresenter instances: the factory keeps providers for the info fragment
 * and the user repository, and get() resolves both and hands them to the presenter constructor via
 * newInstance.
 */
package com.briletia.car.driver.login.v2.fragment;

import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginVerifyInfoPresenter_Factory implements Factory<LoginVerifyInfoPresenter> {
  private final Provider<T3LoginVerifyInfoFragment> t3LoginVerifyInfoFragmentProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginVerifyInfoPresenter_Factory(
      Provider<T3LoginVerifyInfoFragment> t3LoginVerifyInfoFragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.t3LoginVerifyInfoFragmentProvider = t3LoginVerifyInfoFragmentProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Only wraps the two providers; nothing is resolved until get() is called.
   */
  public static LoginVerifyInfoPresenter_Factory create(
      Provider<T3LoginVerifyInfoFragment> t3LoginVerifyInfoFragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginVerifyInfoPresenter_Factory(t3LoginVerifyInfoFragmentProvider, userRepositoryProvider);
  }

  /**
   * Takes concrete dependencies instead of providers, so a caller that already holds the fragment
   * and repository can build the presenter directly.
   */
  public static LoginVerifyInfoPresenter newInstance(
      T3LoginVerifyInfoFragment t3LoginVerifyInfoFragment, UserRepository userRepository) {
    return new LoginVerifyInfoPresenter(t3LoginVerifyInfoFragment, userRepository);
  }

  @Override
  public LoginVerifyInfoPresenter get() {
    // The fragment provider is resolved before the repository provider, each once per call.
    return newInstance(t3LoginVerifyInfoFragmentProvider.get(), userRepositoryProvider.get());
  }
}
