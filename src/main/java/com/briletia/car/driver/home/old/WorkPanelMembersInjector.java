/*
 * Fills the injectable members of a HomeOldFragmentTwo in one pass. Each injectMembers call reads
 * each of the four providers once and hands the values to the matching injector. The Android
 * injector and the presenter go through shared base-class helpers, while the user repository and
 * preference cache are written straight to the fragment's fields.
 */
package com.briletia.car.driver.home.old;

import app.common.PreferenceCache;

import app.base.BaseDaggerDialogInjector;

import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WorkPanelMembersInjector implements MembersInjector<HomeOldFragmentTwo> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<WorkPanelPresenter> presenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PreferenceCache> helperProvider;

  public WorkPanelMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WorkPanelPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceCache> helperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(HomeOldFragmentTwo instance) {
    // Base-class members are set first (Android injector, then presenter), then the fragment's own
    // fields. Because providers are read on every call, injecting twice may set different
    // instances if the providers do not cache.
    BaseDaggerDialogInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  public static MembersInjector<HomeOldFragmentTwo> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WorkPanelPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceCache> helperProvider) {
    return new WorkPanelMembersInjector(androidInjectorProvider, presenterProvider, userRepositoryProvider, helperProvider);
  }

  public static void injectHelper(HomeOldFragmentTwo instance, PreferenceCache helper) {
    // The preference cache is stored in the field named keyValueStore, not in a field named after
    // helper.
    instance.keyValueStore = helper;
  }

  public static void injectUserRepository(HomeOldFragmentTwo instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
