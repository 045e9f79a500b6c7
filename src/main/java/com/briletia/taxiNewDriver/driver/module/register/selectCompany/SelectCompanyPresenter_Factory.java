/*
 * Supplies SelectCompanyPresenter instances to Dagger from a fragment provider and an AMapManager
 * provider. get() builds a new presenter on every call, taking one value from each provider.
 * newInstance builds one directly from values the caller already holds.
 */
package com.briletia.taxiNewDriver.driver.module.register.selectCompany;

import com.briletia.lib.data.amap.AMapManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCompanyPresenter_Factory implements Factory<SelectCompanyPresenter> {
  private final Provider<SelectCompanyFragment> fragmentProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  public SelectCompanyPresenter_Factory(
      Provider<SelectCompanyFragment> fragmentProvider,
      Provider<AMapManager> aMapManagerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  public static SelectCompanyPresenter_Factory create(
      Provider<SelectCompanyFragment> fragmentProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new SelectCompanyPresenter_Factory(fragmentProvider, aMapManagerProvider);
  }

  public static SelectCompanyPresenter newInstance(SelectCompanyFragment view,
      AMapManager aMapManager) {
    return new SelectCompanyPresenter(view, aMapManager);
  }

  /**
   * Nothing is cached here, so each call yields a distinct presenter.
   */
  @Override
  public SelectCompanyPresenter get() {
    return new SelectCompanyPresenter(fragmentProvider.get(), aMapManagerProvider.get());
  }
}
