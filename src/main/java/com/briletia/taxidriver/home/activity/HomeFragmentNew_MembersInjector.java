/*
 * Fills the injectable fields of a HomeFragmentNew that already exists. injectMembers first hands
 * the Android injector and the presenter to the base fragment classes' own static injectors. It
 * then assigns the user repository, SP, config repository and map manager directly to the
 * fragment's fields. The static inject methods let other code set one field at a time, and create
 * only bundles the six providers.
 */
package com.briletia.taxidriver.home.activity;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.SP;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class HomeFragmentNew_MembersInjector implements MembersInjector<HomeFragmentNew> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<HomeNewPresenter> presenterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SP> spProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  public HomeFragmentNew_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<HomeNewPresenter> presenterProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<SP> mSPProvider,
      Provider<ConfigRepository> mConfigRepositoryProvider,
      Provider<AMapManager> mAMapManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    // The constructor parameters keep an m prefix while the fields drop it. They are paired by
    // position, so the order must match create and its callers.
    this.userRepositoryProvider = mUserRepositoryProvider;
    this.spProvider = mSPProvider;
    this.configRepositoryProvider = mConfigRepositoryProvider;
    this.aMapManagerProvider = mAMapManagerProvider;
  }

  public static MembersInjector<HomeFragmentNew> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<HomeNewPresenter> presenterProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<SP> mSPProvider,
      Provider<ConfigRepository> mConfigRepositoryProvider,
      Provider<AMapManager> mAMapManagerProvider) {
    return new HomeFragmentNew_MembersInjector(androidInjectorProvider, presenterProvider, mUserRepositoryProvider, mSPProvider, mConfigRepositoryProvider, mAMapManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragmentNew instance) {
    // Base-class fields are set before the fragment's own fields. Each provider's get is called
    // once per injection, so whether an instance is shared depends on the providers themselves.
    BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSP(instance, spProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectAMapManager(instance, aMapManagerProvider.get());
  }

  public static void injectUserRepository(HomeFragmentNew instance,
      UserRepository mUserRepository) {
    // The field is assigned directly, so userRepository, sp, configRepository and aMapManager on
    // HomeFragmentNew must stay visible to this package.
    instance.userRepository = mUserRepository;
  }

  public static void injectSP(HomeFragmentNew instance, SP mSP) {
    instance.sp = mSP;
  }

  public static void injectConfigRepository(HomeFragmentNew instance,
      ConfigRepository mConfigRepository) {
    instance.configRepository = mConfigRepository;
  }

  public static void injectAMapManager(HomeFragmentNew instance, AMapManager mAMapManager) {
    instance.aMapManager = mAMapManager;
  }
}
