/*
 * Sets the AMapManager field of a LoginVerifySmsCodePresenter after construction, either from the
 * held provider through injectMembers or from a given value through the static injectAMapManager,
 * which the presenter factory also calls.
 */
package com.briletia.car.driver.login.v2.fragment;

import com.briletia.lib.data.amap.AMapManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginVerifySmsCodePresenter_MembersInjector implements MembersInjector<LoginVerifySmsCodePresenter> {
  private final Provider<AMapManager> amapManagerProvider;

  public LoginVerifySmsCodePresenter_MembersInjector(Provider<AMapManager> mAMapManagerProvider) {
    this.amapManagerProvider = mAMapManagerProvider;
  }

  public static MembersInjector<LoginVerifySmsCodePresenter> create(Provider<AMapManager> mAMapManagerProvider) {
    return new LoginVerifySmsCodePresenter_MembersInjector(mAMapManagerProvider);
  }

  @Override
  public void injectMembers(LoginVerifySmsCodePresenter instance) {
    injectAMapManager(instance, amapManagerProvider.get());
  }

  public static void injectAMapManager(LoginVerifySmsCodePresenter instance,
      AMapManager mAMapManager) {
    // Writes the field directly and replaces any earlier value; a null manager is stored as it is.
    instance.aMapManager = mAMapManager;
  }
}
