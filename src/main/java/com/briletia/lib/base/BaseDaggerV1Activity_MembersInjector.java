package com.briletia.lib.base;

import app.base.BaseDaggerActivityInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseDaggerV1Activity_MembersInjector implements MembersInjector<BaseDaggerV1Activity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  public BaseDaggerV1Activity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<BaseDaggerV1Activity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    return new BaseDaggerV1Activity_MembersInjector(androidInjectorProvider, mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseDaggerV1Activity instance) {
    BaseDaggerActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMUserRepository(instance, mUserRepositoryProvider.get());
  }

  public static void injectMUserRepository(BaseDaggerV1Activity instance, UserRepository mUserRepository) {
    instance.mUserRepository = mUserRepository;
  }
}
