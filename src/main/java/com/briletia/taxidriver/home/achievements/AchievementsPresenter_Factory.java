/*
 * Builds AchievementsPresenter instances for dependency injection. create wraps the two providers,
 * and get pulls a fragment and a user repository from them on each call and passes both to
 * newInstance, which calls the presenter constructor directly. Nothing is cached here, so each get
 * call yields a new presenter.
 */
package com.briletia.taxidriver.home.achievements;

import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AchievementsPresenter_Factory implements Factory<AchievementsPresenter> {
  private final Provider<AchievementsFragment> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AchievementsPresenter_Factory(Provider<AchievementsFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AchievementsPresenter get() {
    return newInstance(viewProvider.get(), userRepositoryProvider.get());
  }

  public static AchievementsPresenter_Factory create(
      Provider<AchievementsFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AchievementsPresenter_Factory(viewProvider, userRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds the view and the repository can build a presenter
   * without any providers.
   */
  public static AchievementsPresenter newInstance(
      AchievementsFragment view, UserRepository userRepository) {
    return new AchievementsPresenter(view, userRepository);
  }
}
