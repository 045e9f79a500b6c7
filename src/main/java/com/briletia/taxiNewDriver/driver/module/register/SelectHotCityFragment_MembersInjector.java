/*
 * Injects SelectHotCityFragment's members through Dagger. It sets the Android injector and the
 * presenter, taking a fresh value from each provider on every injectMembers call, so the fragment
 * holds whatever instances those providers return.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SelectHotCityFragment_MembersInjector implements MembersInjector<SelectHotCityFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SelectHotCityPresenter> presenterProvider;

  public SelectHotCityFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SelectHotCityPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectHotCityFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SelectHotCityPresenter> presenterProvider) {
    return new SelectHotCityFragment_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SelectHotCityFragment instance) {
    // The Android injector is set before the presenter, each through its base class's injector.
    BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
