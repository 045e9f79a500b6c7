/*
 * Implements a dagger Factory that builds LaunchPresenter from a provider of LaunchActivity and a
 * provider of UserRepository. newInstance calls the constructor directly, and create wraps the two
 * providers in a new factory.
 */
package com.briletia.taxiNewDriver.driver.module.launch;

import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchPresenter_Factory implements Factory<LaunchPresenter> {
  private final Provider<LaunchActivity> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LaunchPresenter_Factory(Provider<LaunchActivity> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Each call asks both providers again and returns a new presenter; nothing is cached here.
   */
  @Override
  public LaunchPresenter get() {
    return newInstance(viewProvider.get(), userRepositoryProvider.get());
  }

  public static LaunchPresenter_Factory create(Provider<LaunchActivity> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LaunchPresenter_Factory(viewProvider, userRepositoryProvider);
  }

  public static LaunchPresenter newInstance(LaunchActivity view, UserRepository userRepository) {
    return new LaunchPresenter(view, userRepository);
  }
}
