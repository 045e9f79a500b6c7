/*
 * Fills the injectable fields of T3MenuFragment from providers. injectMembers sets the base-class
 * members first, the Android injector and then the presenter, and then this class's userRepository
 * and sp. Each value is taken from its provider at injection time, so the fields must be injected
 * before afterViewCreate or onClick uses them.
 */
package com.briletia.taxidriver.home.activity;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.SP;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class T3MenuFragment_MembersInjector implements MembersInjector<T3MenuFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MenuPresenter> presenterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SP> spProvider;

  /**
   * Stores the four providers only; nothing is resolved until injectMembers is called.
   */
  public T3MenuFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MenuPresenter> presenterProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<SP> mSPProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = mUserRepositoryProvider;
    this.spProvider = mSPProvider;
  }

  public static MembersInjector<T3MenuFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MenuPresenter> presenterProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<SP> mSPProvider) {
    return new T3MenuFragment_MembersInjector(androidInjectorProvider, presenterProvider, mUserRepositoryProvider, mSPProvider);
  }

  @Override
  public void injectMembers(T3MenuFragment instance) {
    // Base-class fields are injected before the subclass fields, the same order in which the
    // fragment's classes are built.
    BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSp(instance, spProvider.get());
  }

  /**
   * Assigns the public field directly, so the field must stay public and keep this name.
   */
  public static void injectUserRepository(T3MenuFragment instance,
      UserRepository mUserRepository) {
    instance.userRepository = mUserRepository;
  }

  public static void injectSp(T3MenuFragment instance, SP mSP) {
    instance.sp = mSP;
  }
}
