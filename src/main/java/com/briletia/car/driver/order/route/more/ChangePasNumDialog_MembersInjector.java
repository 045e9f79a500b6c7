/*
 * Dagger members injector for ChangePassengerNumDialog. It holds two providers, and on each
 * injectMembers call it takes one value from each and passes them to the shared bottom-sheet
 * injector helpers. Those helpers set the dispatching Android injector and the presenter on the
 * dialog.
 */
package com.briletia.car.driver.order.route.more;

import com.briletia.lib.common.dialog.BaseBottomSheetDialogMembersInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChangePasNumDialog_MembersInjector implements MembersInjector<ChangePassengerNumDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<ChangePasNumPresenter> presenterProvider;

  public ChangePasNumDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ChangePasNumPresenter> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePassengerNumDialog> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ChangePasNumPresenter> presenterProvider) {
    return new ChangePasNumDialog_MembersInjector(dispatchingInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChangePassengerNumDialog instance) {
    // get() is called on every injection. Whether the dialog gets a shared or a fresh object
    // depends on how the supplied provider is scoped, not on this class.
    BaseBottomSheetDialogMembersInjector.injectDispatchingInjector(instance, dispatchingInjectorProvider.get());
    BaseBottomSheetDialogMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
