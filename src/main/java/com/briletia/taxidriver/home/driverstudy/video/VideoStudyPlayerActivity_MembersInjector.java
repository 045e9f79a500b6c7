/*
 * Fills the injected members of a VideoStudyPlayerActivity that already exists. injectMembers
 * pulls one value from each stored provider and passes it to the static setters of the activity's
 * base classes, the Android injector first and then the presenter.
 */
package com.briletia.taxidriver.home.driverstudy.video;

import com.briletia.base.dagger.BaseDaggerActivity_MembersInjector;
import com.briletia.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VideoStudyPlayerActivity_MembersInjector implements MembersInjector<VideoStudyPlayerActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<VideoPresenter> presenterProvider;

  public VideoStudyPlayerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<VideoPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoStudyPlayerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<VideoPresenter> presenterProvider) {
    return new VideoStudyPlayerActivity_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VideoStudyPlayerActivity instance) {
    // Both values are requested again on every call, and only fields are set here, so the activity
    // must be constructed before injection.
    BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
