/*
 * Dagger members injector for LaunchActivity: it holds one provider per injected dependency, and
 * injectMembers takes a value from each and assigns it to the activity. The Android injector and
 * the presenter are assigned through the base classes' injectors, while sp and userRepository are
 * written straight into the activity's public fields by the static helpers, which is why those
 * fields are not private.
 */
package com.briletia.taxiNewDriver.driver.module.launch;

import com.briletia.base.dagger.BaseDaggerActivity_MembersInjector;
import com.briletia.base.mvp.BaseMvpActivity_MembersInjector;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.SP;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LaunchPresenter> presenterProvider;

  private final Provider<SP> mSPProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  public LaunchActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LaunchPresenter> presenterProvider,
      Provider<SP> mSPProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.mSPProvider = mSPProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor.
   */
  public static MembersInjector<LaunchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LaunchPresenter> presenterProvider,
      Provider<SP> mSPProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    return new LaunchActivity_MembersInjector(androidInjectorProvider, presenterProvider, mSPProvider, mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // Base-class members are injected before the fields declared on LaunchActivity itself.
    BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectSp(instance, mSPProvider.get());
    injectUserRepository(instance, mUserRepositoryProvider.get());
  }

  public static void injectSp(LaunchActivity instance, SP sp) {
    instance.sp = sp;
  }

  public static void injectUserRepository(LaunchActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
