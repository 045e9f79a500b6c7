/*
 * Fills in the injected fields of a SubOrderBillConfirmDialog. Unlike the fragment injectors, it
 * uses the bottom-sheet dialog's helper for both fields, setting the dispatching injector first
 * and then the SubOrderBillConfirmPresenter. Each injectMembers call takes a fresh value from both
 * providers.
 */
package com.briletia.car.driver.order.bill.confirm;

import com.briletia.lib.common.dialog.BaseBottomSheetDialogMembersInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SubOrderBillConfirmMembersInjector implements MembersInjector<SubOrderBillConfirmDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector;

  public final Provider<SubOrderBillConfirmPresenter> presenterProvider;

  public SubOrderBillConfirmMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector,
      Provider<SubOrderBillConfirmPresenter> presenterProvider) {
    this.dispatchingAndroidInjector = dispatchingAndroidInjector;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubOrderBillConfirmDialog> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector,
      Provider<SubOrderBillConfirmPresenter> presenterProvider) {
    // Static factory that does the same as the constructor and returns the interface type.
    return new SubOrderBillConfirmMembersInjector(
        dispatchingAndroidInjector, presenterProvider);
  }

  @Override
  public void injectMembers(SubOrderBillConfirmDialog instance) {
    BaseBottomSheetDialogMembersInjector.injectDispatchingInjector(instance, dispatchingAndroidInjector.get());
    BaseBottomSheetDialogMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
