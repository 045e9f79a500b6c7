/*
 * Dagger members injector that fills in a ZalvoViaDialogFragment after it is constructed. It holds
 * three providers. injectMembers first passes the android injector and the presenter to the base
 * class's injector helpers, then sets the AMapManager field. Each injection calls get() on every
 * provider.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting.detect;

import com.briletia.lib.common.dialog.BaseMvpBottomSheetDialogFragment_MembersInjector;
import com.briletia.lib.data.amap.AMapManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ZalvoViaDialogFragment_MembersInjector implements MembersInjector<ZalvoViaDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ZalvoViaPresenter> presenterProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  public ZalvoViaDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ZalvoViaPresenter> presenterProvider,
      Provider<AMapManager> mAMapManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.aMapManagerProvider = mAMapManagerProvider;
  }

  /**
   * Static factory that gives the same result as the constructor.
   */
  public static MembersInjector<ZalvoViaDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ZalvoViaPresenter> presenterProvider,
      Provider<AMapManager> mAMapManagerProvider) {
    return new ZalvoViaDialogFragment_MembersInjector(androidInjectorProvider, presenterProvider, mAMapManagerProvider);
  }

  @Override
  public void injectMembers(ZalvoViaDialogFragment instance) {
    // Base-class fields are injected before this class's own field.
    BaseMvpBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAMapManager(instance, aMapManagerProvider.get());
  }

  public static void injectAMapManager(ZalvoViaDialogFragment instance,
      AMapManager mAMapManager) {
    // Direct field write, which requires mAMapManager to be non-private in the fragment.
    instance.mAMapManager = mAMapManager;
  }
}
