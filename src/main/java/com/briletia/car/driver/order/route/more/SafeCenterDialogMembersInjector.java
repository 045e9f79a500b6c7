/*
 * Injects a SafeCenterDialog's fields for Dagger: each injectMembers call pulls a dispatching
 * Android injector and a SafeCenterPresenter from their providers and passes both to the shared
 * bottom-sheet base injector. create only stores the providers; nothing is fetched until
 * injection.
 */
package com.briletia.car.driver.order.route.more;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.briletia.lib.common.dialog.BaseBottomSheetDialogMembersInjector;

public final class SafeCenterDialogMembersInjector
    implements MembersInjector<SafeCenterDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<SafeCenterPresenter> presenterProvider;

  public SafeCenterDialogMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeCenterPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SafeCenterDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeCenterPresenter> presenterProvider) {
    return new SafeCenterDialogMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SafeCenterDialog instance) {
    // Providers are read at each call, so whether dialogs share a presenter depends on how the
    // presenter provider is scoped.
    BaseBottomSheetDialogMembersInjector.injectDispatchingInjector(instance, androidInjectorProvider.get());
    BaseBottomSheetDialogMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
