/*
 * Fills the dependencies of a GrabDialogActivity from four stored providers. The constructor or
 * the static create method keeps the providers. injectMembers then calls get() once on each
 * provider: the android injector and the presenter go to the base-class injectors, and the
 * aMapManager and sp fields are set directly through the two static setters.
 */
package com.briletia.car.driver.grab;

import com.briletia.base.dagger.BaseDaggerActivity_MembersInjector;
import com.briletia.base.mvp.BaseMvpActivity_MembersInjector;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.utils.SP;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GrabDialogActivity_MembersInjector implements MembersInjector<GrabDialogActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<GrabDialogPresenter> presenterProvider;

  private final Provider<AMapManager> mAMapManagerProvider;

  private final Provider<SP> mSpProvider;

  public GrabDialogActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<GrabDialogPresenter> presenterProvider,
      Provider<AMapManager> mAMapManagerProvider,
      Provider<SP> mSpProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.mAMapManagerProvider = mAMapManagerProvider;
    this.mSpProvider = mSpProvider;
  }

  public static MembersInjector<GrabDialogActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<GrabDialogPresenter> presenterProvider,
      Provider<AMapManager> mAMapManagerProvider,
      Provider<SP> mSpProvider) {
    return new GrabDialogActivity_MembersInjector(
        androidInjectorProvider, presenterProvider, mAMapManagerProvider, mSpProvider);
  }

  /**
   * The base-class fields are filled before the activity's own fields. Each call fetches values
   * from the providers again, so whether two activities share an instance depends on how each
   * provider is scoped.
   */
  @Override
  public void injectMembers(GrabDialogActivity instance) {
    BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAMapManager(instance, mAMapManagerProvider.get());
    injectSp(instance, mSpProvider.get());
  }

  public static void injectAMapManager(
      GrabDialogActivity instance, AMapManager mAMapManager) {
    instance.aMapManager = mAMapManager;
  }

  /**
   * Being public and static, this can set only the sp field without calling any of the other
   * providers.
   */
  public static void injectSp(GrabDialogActivity instance, SP mSp) {
    instance.sp = mSp;
  }
}
