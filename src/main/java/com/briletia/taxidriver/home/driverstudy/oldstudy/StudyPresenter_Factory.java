/*
 * Builds StudyPresenter instances from two providers, one for the dialog view and one for the
 * repository. get resolves both providers at call time and passes the results to newInstance,
 * which can also be called directly with ready objects.
 */
package com.briletia.taxidriver.home.driverstudy.oldstudy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyPresenter_Factory implements Factory<StudyPresenter> {
  private final Provider<StudyDialogFragment> viewProvider;

  private final Provider<StudyRepository> studyRepositoryProvider;

  public StudyPresenter_Factory(Provider<StudyDialogFragment> viewProvider,
      Provider<StudyRepository> studyRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.studyRepositoryProvider = studyRepositoryProvider;
  }

  public static StudyPresenter_Factory create(Provider<StudyDialogFragment> viewProvider,
      Provider<StudyRepository> studyRepositoryProvider) {
    return new StudyPresenter_Factory(viewProvider, studyRepositoryProvider);
  }

  public static StudyPresenter newInstance(StudyDialogFragment view,
      StudyRepository studyRepository) {
    return new StudyPresenter(view, studyRepository);
  }

  @Override
  public StudyPresenter get() {
    // Every get call constructs a new presenter, and nothing is cached here.
    return newInstance(viewProvider.get(), studyRepositoryProvider.get());
  }
}
