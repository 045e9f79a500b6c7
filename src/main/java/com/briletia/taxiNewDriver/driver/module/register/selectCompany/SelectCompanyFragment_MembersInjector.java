/*
 * Fills the two injected members of a SelectCompanyFragment: each injectMembers call takes one
 * value from the Android-injector provider and one from the presenter provider, and passes them to
 * the base-class injectors for BaseDaggerFragment and BaseMvpFragment.
 */
package com.briletia.taxiNewDriver.driver.module.register.selectCompany;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SelectCompanyFragment_MembersInjector implements MembersInjector<SelectCompanyFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SelectCompanyPresenter> presenterProvider;

  public SelectCompanyFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SelectCompanyPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectCompanyFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SelectCompanyPresenter> presenterProvider) {
    return new SelectCompanyFragment_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SelectCompanyFragment instance) {
    // The Android injector is set before the presenter, and get() is called afresh on each
    // provider per call, so which instances arrive depends on how each provider was bound.
    BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
