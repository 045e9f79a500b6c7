/*
 * Sets a ComplainFragment's injected fields through Dagger's MembersInjector contract. These are
 * the Android injector, handed to BaseDaggerFragment_MembersInjector, and the presenter, handed to
 * BaseMvpFragment_MembersInjector. Each injectMembers call takes a value from each provider, so
 * whether instances are shared depends on the providers.
 */
package com.briletia.car.driver.msglib.complain;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ComplainFragment_MembersInjector implements MembersInjector<ComplainFragment> {
  private final Provider<DispatchingAndroidInjector<Object>>
      androidInjectorProvider;

  /**
   * Supplies the ComplainPresenter that ends up in the fragment's presenter field.
   */
  private final Provider<ComplainPresenter> presenterProvider;

  public ComplainFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ComplainPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComplainFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ComplainPresenter> presenterProvider) {
    return new ComplainFragment_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ComplainFragment instance) {
    BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
