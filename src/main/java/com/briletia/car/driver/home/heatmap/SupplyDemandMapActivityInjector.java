/*
 * Implements Dagger's MembersInjector for SupplyDemandMapActivity. The constructor or create keeps
 * two providers. Each injectMembers call asks each provider for a value and passes it to the
 * base-class helpers, which set the activity's Android injector and its presenter.
 */
package com.briletia.car.driver.home.heatmap;

import app.base.BaseDaggerActivityInjector;
import app.mvp.injection.BaseMvpActivityInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SupplyDemandMapActivityInjector
  implements MembersInjector<SupplyDemandMapActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<SupplyDemandPresenter> presenterProvider;

  public SupplyDemandMapActivityInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SupplyDemandPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SupplyDemandMapActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SupplyDemandPresenter> presenterProvider) {
    return new SupplyDemandMapActivityInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SupplyDemandMapActivity instance) {
    // The Android injector is assigned before the presenter. Both providers are queried on every
    // call, so two injected activities receive whatever values their providers yield at that
    // moment.
    BaseDaggerActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
