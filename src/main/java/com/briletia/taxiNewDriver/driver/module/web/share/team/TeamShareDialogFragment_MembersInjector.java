/*
 * Dagger members injector for TeamShareDialogFragment. injectMembers pulls a
 * DispatchingAndroidInjector and a TeamSharePresenter from its two providers and hands each to the
 * base bottom-sheet injector's static setters. create only wraps the constructor.
 */
package com.briletia.taxiNewDriver.driver.module.web.share.team;

import com.briletia.lib.common.dialog.BaseMvpBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TeamShareDialogFragment_MembersInjector implements MembersInjector<TeamShareDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<TeamSharePresenter> presenterProvider;

  public TeamShareDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TeamSharePresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TeamShareDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TeamSharePresenter> presenterProvider) {
    return new TeamShareDialogFragment_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  /**
   * Each call asks both providers again, so the instance receives whatever they return at that
   * moment; the android injector is set before the presenter.
   */
  @Override
  public void injectMembers(TeamShareDialogFragment instance) {
    BaseMvpBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
