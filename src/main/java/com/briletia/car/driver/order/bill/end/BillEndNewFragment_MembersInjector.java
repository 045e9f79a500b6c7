/*
 * Dagger member injector for BillEndNewFragment: create wraps the two providers, and injectMembers
 * asks each provider for a value and passes the Android injector and the presenter to the
 * base-class injectors.
 */
package com.briletia.car.driver.order.bill.end;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BillEndNewFragment_MembersInjector implements MembersInjector<BillEndNewFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BillEndNewPresenter> presenterProvider;

  public BillEndNewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillEndNewPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillEndNewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillEndNewPresenter> presenterProvider) {
    return new BillEndNewFragment_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BillEndNewFragment instance) {
    // get() is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope, not on this class.
    BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
