/*
 * Injects a PreOrderDialog's fields for Dagger: each injectMembers call pulls a dispatching
 * Android injector and a PreOrderPresenter from their providers and hands both to the shared
 * bottom-sheet base injector. create only wraps the two providers; nothing is fetched until
 * injection.
 */
package com.briletia.car.driver.order.route.more;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.briletia.lib.common.dialog.BaseBottomSheetDialogMembersInjector;

public final class PreOrderDialogMembersInjector
    implements MembersInjector<PreOrderDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<PreOrderPresenter> presenterProvider;

  public PreOrderDialogMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreOrderPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreOrderDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreOrderPresenter> presenterProvider) {
    return new PreOrderDialogMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PreOrderDialog instance) {
    // Each call takes values from the providers anew, so whether dialogs share a presenter depends
    // on how that provider is scoped.
    BaseBottomSheetDialogMembersInjector.injectDispatchingInjector(instance, androidInjectorProvider.get());
    BaseBottomSheetDialogMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
