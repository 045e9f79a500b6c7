/*
 * Dagger members injector for SharingRouteServiceFragment. It sets the Android injector and
 * SharingRouteServicePresenter through the base dialog and MVP helpers, then assigns the
 * fragment's userRepository field directly. Each injectMembers call takes one value from each of
 * the three providers.
 */
package com.briletia.car.driver.order.route;

import app.base.BaseDaggerDialogInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SharingRouteServiceFragment_MembersInjector
    implements MembersInjector<SharingRouteServiceFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<SharingRouteServicePresenter> presenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public SharingRouteServiceFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<SharingRouteServicePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SharingRouteServiceFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<SharingRouteServicePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SharingRouteServiceFragment_MembersInjector(dispatchingInjectorProvider, presenterProvider, userRepositoryProvider);
  }

  /**
   * Direct field write, usable apart from injectMembers; the field must be reachable from this
   * package.
   */
  public static void injectUserRepository(SharingRouteServiceFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @Override
  public void injectMembers(SharingRouteServiceFragment instance) {
    // The repository is assigned last, after both base-class members are set.
    BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }
}
