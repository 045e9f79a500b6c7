/*
 * Gives a StudyImageActivity its Android injector. The provider is stored at construction. Each
 * injectMembers call asks the provider for a value and passes it to the base activity's injector
 * helper, so this activity gets no injection beyond what that base-class path sets.
 */
package com.briletia.taxidriver.home.driverstudy.image;

import com.briletia.base.dagger.BaseDaggerActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class StudyImageActivity_MembersInjector implements MembersInjector<StudyImageActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public StudyImageActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<StudyImageActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new StudyImageActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(StudyImageActivity instance) {
    // The provider is asked on every call, so whether instances share one injector depends on how
    // the provider is bound.
    BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
