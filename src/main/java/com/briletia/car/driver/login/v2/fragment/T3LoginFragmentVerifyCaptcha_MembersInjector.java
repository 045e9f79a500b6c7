/*
 * Fills the injected members of a T3LoginFragmentVerifyCaptcha: the DispatchingAndroidInjector
 * used by its Dagger base fragment and the LoginCaptchaPresenter used by its MVP base fragment,
 * each taken from a provider held since construction.
 */
package com.briletia.car.driver.login.v2.fragment;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class T3LoginFragmentVerifyCaptcha_MembersInjector implements MembersInjector<T3LoginFragmentVerifyCaptcha> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginCaptchaPresenter> presenterProvider;

  public T3LoginFragmentVerifyCaptcha_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginCaptchaPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<T3LoginFragmentVerifyCaptcha> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginCaptchaPresenter> presenterProvider) {
    return new T3LoginFragmentVerifyCaptcha_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(T3LoginFragmentVerifyCaptcha instance) {
    // The base-class injectors run in turn, the Android injector first and then the presenter.
    // Each injectMembers call resolves both providers again, so injecting the same fragment a
    // second time may replace its presenter, depending on how the provider was bound.
    BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
