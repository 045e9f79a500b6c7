/*
 * Fills a StudyDialogFragment's injected members through its base bottom-sheet class. The
 * constructor stores one provider for the Android injector and one for the StudyPresenter.
 * injectMembers asks each provider at call time and passes the results to the base-class helpers.
 */
package com.briletia.taxidriver.home.driverstudy.oldstudy;

import com.briletia.lib.common.dialog.BaseMvpBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class StudyDialogFragment_MembersInjector implements MembersInjector<StudyDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<StudyPresenter> presenterProvider;

  public StudyDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<StudyPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudyDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<StudyPresenter> presenterProvider) {
    return new StudyDialogFragment_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StudyDialogFragment instance) {
    // The Android injector is set before the presenter. Each call draws new values from both
    // providers, so whether the presenter is shared depends on how presenterProvider is bound.
    BaseMvpBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
