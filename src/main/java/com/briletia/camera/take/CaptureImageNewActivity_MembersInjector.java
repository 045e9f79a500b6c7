/*
 * Fills the injectable members of a CaptureImageNewActivity from two providers: the dispatching
 * Android injector and the presenter. injectMembers hands each assignment to the base class
 * injectors, so the actual field writes happen in those helpers.
 */
package com.briletia.camera.take;

import com.briletia.base.dagger.BaseDaggerActivity_MembersInjector;
import com.briletia.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CaptureImageNewActivity_MembersInjector implements MembersInjector<CaptureImageNewActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CaptureImageNewPresenter> presenterProvider;

  public CaptureImageNewActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CaptureImageNewPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CaptureImageNewActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CaptureImageNewPresenter> presenterProvider) {
    return new CaptureImageNewActivity_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CaptureImageNewActivity instance) {
    // Each provider's get is called on every injection, so whether the activity gets a shared or a
    // fresh instance depends on the provider. The Android injector is set before the presenter.
    BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
