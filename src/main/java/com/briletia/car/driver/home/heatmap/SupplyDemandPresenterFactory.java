/*
 * Supplies SupplyDemandPresenter instances to Dagger, each built around the activity taken from
 * the stored provider. get builds a new presenter on every call, and provideInstance does the same
 * from an activity passed in directly.
 */
package com.briletia.car.driver.home.heatmap;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplyDemandPresenterFactory implements Factory<SupplyDemandPresenter> {
  public final Provider<SupplyDemandMapActivity> activityProvider;

  public SupplyDemandPresenterFactory(Provider<SupplyDemandMapActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static SupplyDemandPresenterFactory create(
      Provider<SupplyDemandMapActivity> activityProvider) {
    return new SupplyDemandPresenterFactory(activityProvider);
  }

  @Override
  public SupplyDemandPresenter get() {
    return new SupplyDemandPresenter(activityProvider.get());
  }

  public static SupplyDemandPresenter provideInstance(
      SupplyDemandMapActivity activity) {
    return new SupplyDemandPresenter(activity);
  }
}
