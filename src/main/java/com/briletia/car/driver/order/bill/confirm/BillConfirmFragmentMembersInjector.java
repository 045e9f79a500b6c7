/*
 * Fills in the injected fields of a BillConfirmFragment. It works the same way as the base
 * fragment's injector: each injectMembers call takes a fresh value from both providers. It sets
 * the Android injector through the dialog helper and then the BillConfirmPresenter through the MVP
 * presenter helper.
 */
package com.briletia.car.driver.order.bill.confirm;

import app.base.BaseDaggerDialogInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BillConfirmFragmentMembersInjector implements MembersInjector<BillConfirmFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector;

  public final Provider<BillConfirmPresenter> presenterProvider;

  public BillConfirmFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector,
      Provider<BillConfirmPresenter> presenterProvider) {
    this.dispatchingAndroidInjector = dispatchingAndroidInjector;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillConfirmFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector,
      Provider<BillConfirmPresenter> presenterProvider) {
    // Returns the injector as its MembersInjector interface so callers don't depend on this
    // concrete class.
    return new BillConfirmFragmentMembersInjector(
        dispatchingAndroidInjector, presenterProvider);
  }

  @Override
  public void injectMembers(BillConfirmFragment instance) {
    BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjector.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
