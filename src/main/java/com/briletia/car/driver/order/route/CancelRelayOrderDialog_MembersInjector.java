/*
 * Dagger members injector for CancelRelayOrderDialog. It holds providers for the Android
 * dispatching injector and for the presenter. Each injectMembers call pulls one value from each
 * provider and hands it to the base bottom-sheet dialog's static injection helpers, which do the
 * actual field writes.
 */
package com.briletia.car.driver.order.route;

import com.briletia.lib.common.dialog.BaseBottomSheetDialogMembersInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CancelRelayOrderDialog_MembersInjector implements MembersInjector<CancelRelayOrderDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<CancelRelayOrderPresenter> presenterProvider;

  public CancelRelayOrderDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<CancelRelayOrderPresenter> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static alias for the constructor, taking the same two providers.
   */
  public static MembersInjector<CancelRelayOrderDialog> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<CancelRelayOrderPresenter> presenterProvider) {
    return new CancelRelayOrderDialog_MembersInjector(dispatchingInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CancelRelayOrderDialog instance) {
    // The dispatching injector is set before the presenter. Each call asks the providers again, so
    // whether instances are shared depends on the providers' scope.
    BaseBottomSheetDialogMembersInjector.injectDispatchingInjector(instance, dispatchingInjectorProvider.get());
    BaseBottomSheetDialogMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
