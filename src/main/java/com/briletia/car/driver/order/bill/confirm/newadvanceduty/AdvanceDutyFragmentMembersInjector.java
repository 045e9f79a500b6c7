/*
 * Fills in the injected fields of an AdvanceDutyFragment. Each injectMembers call takes the
 * Android injector and a NewAdvanceDutyPresenter from their providers. It passes them, in that
 * order, to the dialog base-class helper and the MVP presenter helper.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty;

import app.base.BaseDaggerDialogInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AdvanceDutyFragmentMembersInjector implements MembersInjector<AdvanceDutyFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector;

  public final Provider<NewAdvanceDutyPresenter> presenterProvider;

  public AdvanceDutyFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector,
      Provider<NewAdvanceDutyPresenter> presenterProvider) {
    this.dispatchingAndroidInjector = dispatchingAndroidInjector;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdvanceDutyFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector,
      Provider<NewAdvanceDutyPresenter> presenterProvider) {
    // Static factory that does the same as the constructor.
    return new AdvanceDutyFragmentMembersInjector(
        dispatchingAndroidInjector, presenterProvider);
  }

  @Override
  public void injectMembers(AdvanceDutyFragment instance) {
    BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjector.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
