package com.briletia.base.mvp;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Dagger injector for BaseMvpFragment: the Android injector first, then the presenter.
 */
public final class BaseMvpFragment_MembersInjector<P extends BasePresenter<? extends BaseMvpFragment<P>>> implements MembersInjector<BaseMvpFragment<P>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<P> presenterProvider;

  public BaseMvpFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<P> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BasePresenter<? extends BaseMvpFragment<P>>> MembersInjector<BaseMvpFragment<P>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<P> presenterProvider) {
    return new BaseMvpFragment_MembersInjector<P>(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<P> instance) {
    BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends BasePresenter<? extends BaseMvpFragment<P>>> void injectPresenter(
      BaseMvpFragment<P> instance, P presenter) {
    instance.presenter = presenter;
  }
}
