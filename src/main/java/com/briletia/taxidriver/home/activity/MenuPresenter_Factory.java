/*
 * Builds MenuPresenter instances for Dagger injection. get() constructs the presenter with a view
 * from its provider, then sets both repository fields through MenuPresenter_MembersInjector, so
 * presenters from get() are fully wired. The static newMenuPresenter skips that step.
 */
package com.briletia.taxidriver.home.activity;

import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuPresenter_Factory implements Factory<MenuPresenter> {
  private final Provider<T3MenuFragment> viewProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  private final Provider<MenuRepository> mMenuRepositoryProvider;

  public MenuPresenter_Factory(Provider<T3MenuFragment> viewProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<MenuRepository> mMenuRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.mMenuRepositoryProvider = mMenuRepositoryProvider;
  }

  @Override
  public MenuPresenter get() {
    // Construction comes first and field injection second. Repositories set here are not yet
    // available inside the MenuPresenter constructor.
    MenuPresenter instance = new MenuPresenter(viewProvider.get());
    MenuPresenter_MembersInjector.injectUserRepository(instance, mUserRepositoryProvider.get());
    MenuPresenter_MembersInjector.injectMenuRepository(instance, mMenuRepositoryProvider.get());
    return instance;
  }

  public static MenuPresenter_Factory create(Provider<T3MenuFragment> viewProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<MenuRepository> mMenuRepositoryProvider) {
    return new MenuPresenter_Factory(viewProvider, mUserRepositoryProvider, mMenuRepositoryProvider);
  }

  /**
   * The presenter returned here has null userRepository and menuRepository until something injects
   * them.
   */
  public static MenuPresenter newMenuPresenter(T3MenuFragment view) {
    return new MenuPresenter(view);
  }
}
