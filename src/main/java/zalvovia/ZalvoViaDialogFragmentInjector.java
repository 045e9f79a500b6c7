/*
 * Fills the fields of ZalvoViaDialogFragment for dependency injection by delegating to the shared
 * bottom-sheet injector helpers. Each injectMembers call takes a fresh value from both providers
 * and sets the dispatching injector before the presenter.
 */
package zalvovia;

import com.briletia.car.driver.order.setting.detect.ZalvoViaPresenter;
import com.briletia.lib.common.dialog.BaseBottomSheetDialogMembersInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZalvoViaDialogFragmentInjector implements MembersInjector<ZalvoViaDialogFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<ZalvoViaPresenter> presenterProvider;

  public ZalvoViaDialogFragmentInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ZalvoViaPresenter> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only wraps the two providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<ZalvoViaDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ZalvoViaPresenter> presenterProvider) {
    return new ZalvoViaDialogFragmentInjector(dispatchingInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ZalvoViaDialogFragment instance) {
    BaseBottomSheetDialogMembersInjector.injectDispatchingInjector(instance, dispatchingInjectorProvider.get());
    BaseBottomSheetDialogMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
