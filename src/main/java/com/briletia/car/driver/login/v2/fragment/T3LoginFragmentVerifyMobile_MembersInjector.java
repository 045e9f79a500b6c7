/*
 * Fills a T3LoginFragmentVerifyMobile through the base-class injectors: first the Android injector
 * for the Dagger base fragment, then the LoginVerifyMobilePresenter for the MVP base fragment,
 * which becomes the presenter that submitPhone calls.
 */
package com.briletia.car.driver.login.v2.fragment;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class T3LoginFragmentVerifyMobile_MembersInjector implements MembersInjector<T3LoginFragmentVerifyMobile> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginVerifyMobilePresenter> presenterProvider;

  /**
   * Keeps the providers unresolved; nothing is created until injectMembers runs.
   */
  public T3LoginFragmentVerifyMobile_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginVerifyMobilePresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<T3LoginFragmentVerifyMobile> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginVerifyMobilePresenter> presenterProvider) {
    return new T3LoginFragmentVerifyMobile_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  /**
   * Resolves each provider with get() on every call, so whether each fragment gets its own
   * presenter depends on how that provider is scoped.
   */
  @Override
  public void injectMembers(T3LoginFragmentVerifyMobile instance) {
    BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
