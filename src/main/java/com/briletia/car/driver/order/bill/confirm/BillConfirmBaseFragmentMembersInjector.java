/*
 * Fills in the injected fields of a BillConfirmBaseFragment. When injectMembers runs, it calls get
 * on both providers. It passes the Android injector to the dialog base-class helper first, and
 * then the presenter to the MVP base-class helper.
 */
package com.briletia.car.driver.order.bill.confirm;

import app.base.BaseDaggerDialogInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BillConfirmBaseFragmentMembersInjector implements MembersInjector<BillConfirmBaseFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector;

  public final Provider<BillConfirmPresenter> presenterProvider;

  public BillConfirmBaseFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector,
      Provider<BillConfirmPresenter> presenterProvider) {
    this.dispatchingAndroidInjector = dispatchingAndroidInjector;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor; it exists so that callers can obtain the
   * injector as a MembersInjector.
   */
  public static MembersInjector<BillConfirmBaseFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector,
      Provider<BillConfirmPresenter> presenterProvider) {
    return new BillConfirmBaseFragmentMembersInjector(
        dispatchingAndroidInjector, presenterProvider);
  }

  @Override
  public void injectMembers(BillConfirmBaseFragment instance) {
    // Each call takes a value from the provider at that moment, so the fragment gets whatever the
    // binding supplies at injection time.
    BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjector.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
