/*
 * Fills a T3LoginFragmentVerifySmsCode through the base-class injectors: first the Android
 * injector for the Dagger base fragment, then the LoginVerifySmsCodePresenter for the MVP base
 * fragment, which serves the verify and audit-status calls.
 */
package com.briletia.car.driver.login.v2.fragment;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class T3LoginFragmentVerifySmsCode_MembersInjector implements MembersInjector<T3LoginFragmentVerifySmsCode> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginVerifySmsCodePresenter> presenterProvider;

  /**
   * Keeps the providers unresolved; nothing is created until injectMembers runs.
   */
  public T3LoginFragmentVerifySmsCode_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginVerifySmsCodePresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<T3LoginFragmentVerifySmsCode> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginVerifySmsCodePresenter> presenterProvider) {
    return new T3LoginFragmentVerifySmsCode_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  /**
   * Resolves each provider with get() on every call, so whether each fragment gets its own
   * presenter depends on how that provider is scoped.
   */
  @Override
  public void injectMembers(T3LoginFragmentVerifySmsCode instance) {
    BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
