/*
 * Dagger members injector for RouteServiceFragment that sets four things. The Android injector and
 * CommonRouteServicePresenter go through the base helpers; the userRepository and configStore
 * fields are then assigned directly. The two static inject methods do those direct writes and can
 * be called on their own. Each injectMembers call takes one fresh value from each provider.
 */
package com.briletia.car.driver.order.route;

import app.common.PreferenceCache;

import app.base.BaseDaggerDialogInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RouteServiceFragment_MembersInjector implements MembersInjector<RouteServiceFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<CommonRouteServicePresenter> presenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the PreferenceCache that ends up in the fragment's configStore field.
   */
  public final Provider<PreferenceCache> routeProvider;

  public RouteServiceFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<CommonRouteServicePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceCache> routeProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.routeProvider = routeProvider;
  }

  public static MembersInjector<RouteServiceFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<CommonRouteServicePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceCache> routeProvider) {
    return new RouteServiceFragment_MembersInjector(dispatchingInjectorProvider, presenterProvider, userRepositoryProvider, routeProvider);
  }

  /**
   * Writes the PreferenceCache into configStore, which must be reachable from this package for the
   * direct assignment to compile.
   */
  public static void injectRoute(RouteServiceFragment instance, PreferenceCache route) {
    instance.configStore = route;
  }

  public static void injectUserRepository(RouteServiceFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @Override
  public void injectMembers(RouteServiceFragment instance) {
    // Order: base injector, presenter, user repository, then config store. The fragment's own
    // fields are filled only after the presenter is set.
    BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectRoute(instance, routeProvider.get());
  }
}
