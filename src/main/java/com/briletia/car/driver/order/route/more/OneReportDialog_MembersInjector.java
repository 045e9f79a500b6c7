/*
 * Dagger members injector for OneReportDialog. On each injectMembers call it resolves its two
 * providers and passes the results to the shared bottom-sheet injector helpers, which set the
 * dispatching Android injector and the OneReportPresenter on the dialog.
 */
package com.briletia.car.driver.order.route.more;

import com.briletia.lib.common.dialog.BaseBottomSheetDialogMembersInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OneReportDialog_MembersInjector implements MembersInjector<OneReportDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<OneReportPresenter> presenterProvider;

  public OneReportDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<OneReportPresenter> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OneReportDialog> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<OneReportPresenter> presenterProvider) {
    return new OneReportDialog_MembersInjector(dispatchingInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OneReportDialog instance) {
    // Both providers are queried on every injection, so whether the presenter is shared or fresh
    // depends on how the supplied provider is scoped.
    BaseBottomSheetDialogMembersInjector.injectDispatchingInjector(instance, dispatchingInjectorProvider.get());
    BaseBottomSheetDialogMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
