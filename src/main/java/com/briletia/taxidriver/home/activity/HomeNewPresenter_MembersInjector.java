/*
 * Sets the two field-injected dependencies of an existing HomeNewPresenter. injectMembers pulls a
 * user repository and a home repository from their providers and assigns them through the static
 * inject methods. HomeNewPresenter_Factory also calls those static methods directly, right after
 * it constructs a presenter.
 */
package com.briletia.taxidriver.home.activity;

import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNewPresenter_MembersInjector implements MembersInjector<HomeNewPresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public HomeNewPresenter_MembersInjector(Provider<UserRepository> mUserRepositoryProvider,
      Provider<HomeRepository> mHomeRepositoryProvider) {
    this.userRepositoryProvider = mUserRepositoryProvider;
    this.homeRepositoryProvider = mHomeRepositoryProvider;
  }

  public static MembersInjector<HomeNewPresenter> create(
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<HomeRepository> mHomeRepositoryProvider) {
    return new HomeNewPresenter_MembersInjector(mUserRepositoryProvider, mHomeRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeNewPresenter instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectHomeRepository(instance, homeRepositoryProvider.get());
  }

  public static void injectUserRepository(HomeNewPresenter instance,
      UserRepository mUserRepository) {
    // Because the field is assigned directly, userRepository and homeRepository must stay visible
    // to this package, and a second injection overwrites the earlier values.
    instance.userRepository = mUserRepository;
  }

  public static void injectHomeRepository(HomeNewPresenter instance,
      HomeRepository mHomeRepository) {
    instance.homeRepository = mHomeRepository;
  }
}
