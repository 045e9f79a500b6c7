/*
 * Fills an AccidentHistoryFragment's injected fields on each injectMembers call. It passes the
 * Android dispatching injector through the dialog base helper and the presenter through the MVP
 * base helper.
 */
package adriver.accident;

import app.base.BaseDaggerDialogInjector;
import app.mvp.injection.BaseMvpPresenterInjector;

import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AccidentHistoryFragmentMembersInjector implements MembersInjector<AccidentHistoryFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<AccidentHistoryPresenter> presenterProvider;

  public AccidentHistoryFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<AccidentHistoryPresenter> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccidentHistoryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<AccidentHistoryPresenter> presenterProvider) {
    return new AccidentHistoryFragmentMembersInjector(dispatchingInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AccidentHistoryFragment instance) {
    BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    // When presenterProvider is an AccidentHistoryPresenterFactory, every call builds a new
    // presenter, and that factory first asks its own provider for a fragment.
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
