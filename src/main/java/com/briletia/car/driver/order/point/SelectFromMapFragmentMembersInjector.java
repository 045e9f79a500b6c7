/*
 * Fills the injected members of a SelectFromMapFragment from two stored providers: a
 * DispatchingAndroidInjector and a SelectFromMapPresenter. The static create factory and the
 * constructor only keep the providers, and injectMembers fetches one value from each every time it
 * runs.
 */
package com.briletia.car.driver.order.point;

import app.base.BaseDaggerDialogInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SelectFromMapFragmentMembersInjector implements MembersInjector<SelectFromMapFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SelectFromMapPresenter> presenterProvider;

  public SelectFromMapFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SelectFromMapPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectFromMapFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SelectFromMapPresenter> presenterProvider) {
    return new SelectFromMapFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SelectFromMapFragment instance) {
    // The Android injector is set through BaseDaggerDialogInjector and the presenter through
    // BaseMvpPresenterInjector, in that order. This presenter is the one the fragment later
    // reaches with getPresenter().
    BaseDaggerDialogInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
