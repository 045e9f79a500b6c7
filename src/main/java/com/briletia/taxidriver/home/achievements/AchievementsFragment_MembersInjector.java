/*
 * Fills an AchievementsFragment's injected members. It sets the dispatching Android injector
 * through the BaseDaggerFragment injection point and the AchievementsPresenter through the
 * BaseMvpFragment one. Each provider is read on every injectMembers call, so whether a new
 * presenter is made each time depends on how its Provider is bound.
 */
package com.briletia.taxidriver.home.achievements;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AchievementsFragment_MembersInjector implements MembersInjector<AchievementsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AchievementsPresenter> presenterProvider;

  public AchievementsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AchievementsPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory used instead of the constructor; it only stores the two providers.
   */
  public static MembersInjector<AchievementsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AchievementsPresenter> presenterProvider) {
    return new AchievementsFragment_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AchievementsFragment instance) {
    BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
