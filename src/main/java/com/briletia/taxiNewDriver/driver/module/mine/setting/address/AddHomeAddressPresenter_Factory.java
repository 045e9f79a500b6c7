/*
 * Builds AddHomeAddressPresenter instances for dependency injection from two providers: a view
 * provider and a repository provider. Both providers are queried again on each get() call, and
 * each call constructs a new presenter.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting.address;

import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddHomeAddressPresenter_Factory implements Factory<AddHomeAddressPresenter> {
  private final Provider<AddHomeAddressActivity> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AddHomeAddressPresenter_Factory(Provider<AddHomeAddressActivity> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AddHomeAddressPresenter get() {
    return newInstance(viewProvider.get(), userRepositoryProvider.get());
  }

  public static AddHomeAddressPresenter_Factory create(
      Provider<AddHomeAddressActivity> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AddHomeAddressPresenter_Factory(viewProvider, userRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a presenter without going through the
   * providers.
   */
  public static AddHomeAddressPresenter newInstance(AddHomeAddressActivity view,
      UserRepository userRepository) {
    return new AddHomeAddressPresenter(view, userRepository);
  }
}
