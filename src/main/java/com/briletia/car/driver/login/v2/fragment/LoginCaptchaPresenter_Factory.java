/*
 * Supplies LoginCaptchaPresenter instances to Dagger: get() pulls the captcha fragment and the
 * user repository from the two providers held since construction and passes them to the presenter
 * constructor through newInstance.
 */
package com.briletia.car.driver.login.v2.fragment;

import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import login.verify.LoginCaptchaFragment;

/**
 * Builds a LoginCaptchaPresenter by pulling the captcha fragment and user repository from their
 * providers on each call.
 */
public final class LoginCaptchaPresenter_Factory implements Factory<LoginCaptchaPresenter> {
  private final Provider<LoginCaptchaFragment> viewProvider;

  private final Provider<UserRepository> repositoryProvider;

  public LoginCaptchaPresenter_Factory(Provider<LoginCaptchaFragment> viewProvider,
      Provider<UserRepository> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static LoginCaptchaPresenter_Factory create(
      Provider<LoginCaptchaFragment> viewProvider,
      Provider<UserRepository> repositoryProvider) {
    return new LoginCaptchaPresenter_Factory(viewProvider, repositoryProvider);
  }

  /**
   * Builds the presenter from already-resolved dependencies without any provider; get() goes
   * through here, so both paths construct the presenter the same way.
   */
  public static LoginCaptchaPresenter newInstance(LoginCaptchaFragment view,
      UserRepository repository) {
    return new LoginCaptchaPresenter(view, repository);
  }

  @Override
  public LoginCaptchaPresenter get() {
    // Each call queries both providers, so whether the fragment or repository is shared between
    // presenters depends on how those providers were bound.
    return newInstance(viewProvider.get(), repositoryProvider.get());
  }
}
