/*
 * Dagger members injector for VerifyCodeFragment that sets the Android injector through the base
 * dialog helper. It sets VerifyCodePresenter through the view-binding presenter helper rather than
 * the MVP one used by the route-service fragments. One value is pulled from each provider per
 * call.
 */
package com.briletia.car.driver.order.route;

import app.base.BaseDaggerDialogInjector;

import app.mvp.injection.ViewBindingPresenterInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VerifyCodeFragment_MembersInjector implements MembersInjector<VerifyCodeFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<VerifyCodePresenter> presenterProvider;

  public VerifyCodeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<VerifyCodePresenter> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyCodeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<VerifyCodePresenter> presenterProvider) {
    return new VerifyCodeFragment_MembersInjector(dispatchingInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VerifyCodeFragment instance) {
    // The Android injector is set before the presenter.
    BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    ViewBindingPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
