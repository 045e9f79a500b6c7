/*
 * Creates WorkPanelPresenter instances for dependency injection from a view provider and a user
 * repository provider. Each get() reads both providers again and builds the presenter through
 * newInstance, which can also be called directly with ready objects.
 */
package com.briletia.car.driver.home.old;

import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkPanelPresenterFactory implements Factory<WorkPanelPresenter> {
  public final Provider<HomeOldFragmentTwo> viewProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public WorkPanelPresenterFactory(Provider<HomeOldFragmentTwo> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public WorkPanelPresenter get() {
    // A new presenter is built on every call; this factory caches nothing.
    return newInstance(viewProvider.get(), userRepositoryProvider.get());
  }

  public static WorkPanelPresenterFactory create(Provider<HomeOldFragmentTwo> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new WorkPanelPresenterFactory(viewProvider, userRepositoryProvider);
  }

  public static WorkPanelPresenter newInstance(HomeOldFragmentTwo view,
      UserRepository userRepository) {
    return new WorkPanelPresenter(view, userRepository);
  }
}
