/*
 * Fills the injected members of a SelectAddressActivity from two providers: the Android injector
 * used by its Dagger base activity and the SelectAddressPresenter used by its MVP base. The static
 * create factory and the constructor only store the providers, and nothing is fetched from them
 * until injectMembers runs.
 */
package com.briletia.car.driver.order.point;

import app.base.BaseDaggerActivityInjector;

import app.mvp.injection.BaseMvpActivityInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SelectAddressActivityMembersInjector implements MembersInjector<SelectAddressActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SelectAddressPresenter> presenterProvider;

  public SelectAddressActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SelectAddressPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectAddressActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SelectAddressPresenter> presenterProvider) {
    return new SelectAddressActivityMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SelectAddressActivity instance) {
    // Each call asks both providers for a value, so the activity receives whatever instances the
    // providers hand out at that moment, injector first and presenter second.
    BaseDaggerActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
