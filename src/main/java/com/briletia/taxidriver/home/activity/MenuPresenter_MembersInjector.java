/*
 * Sets MenuPresenter's two public repository fields on an already constructed instance.
 * injectMembers pulls one value from each provider and assigns it through the static helpers,
 * which MenuPresenter_Factory also calls directly after construction.
 */
package com.briletia.taxidriver.home.activity;

import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuPresenter_MembersInjector implements MembersInjector<MenuPresenter> {
  private final Provider<UserRepository> mUserRepositoryProvider;

  private final Provider<MenuRepository> mMenuRepositoryProvider;

  public MenuPresenter_MembersInjector(Provider<UserRepository> mUserRepositoryProvider,
      Provider<MenuRepository> mMenuRepositoryProvider) {
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.mMenuRepositoryProvider = mMenuRepositoryProvider;
  }

  public static MembersInjector<MenuPresenter> create(
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<MenuRepository> mMenuRepositoryProvider) {
    return new MenuPresenter_MembersInjector(mUserRepositoryProvider, mMenuRepositoryProvider);
  }

  @Override
  public void injectMembers(MenuPresenter instance) {
    // The user repository is assigned first, then the menu repository. Each provider is asked once
    // per injected instance.
    injectUserRepository(instance, mUserRepositoryProvider.get());
    injectMenuRepository(instance, mMenuRepositoryProvider.get());
  }

  public static void injectUserRepository(MenuPresenter instance,
      UserRepository mUserRepository) {
    // Direct assignment to the public field. This only compiles while the field stays non-private.
    instance.userRepository = mUserRepository;
  }

  public static void injectMenuRepository(MenuPresenter instance,
      MenuRepository mMenuRepository) {
    instance.menuRepository = mMenuRepository;
  }
}
