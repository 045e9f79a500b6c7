/*
 * Dagger members injector for MaintenanceListFragment. It keeps providers for the dispatching
 * Android injector and for the MaintenanceHistoryPresenter. injectMembers takes a value from each
 * provider and passes it to the matching base-class injector: first the Android injector, then the
 * presenter that MvpFragment uses.
 */
package app.maintenance;

import app.base.BaseDaggerDialogInjector;

import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryPresenter;

import dagger.android.DispatchingAndroidInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MaintenanceListFragmentInjector implements MembersInjector<MaintenanceListFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<MaintenanceHistoryPresenter> presenterProvider;

  public MaintenanceListFragmentInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MaintenanceHistoryPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<MaintenanceListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MaintenanceHistoryPresenter> presenterProvider) {
    return new MaintenanceListFragmentInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MaintenanceListFragment instance) {
    BaseDaggerDialogInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Sets the presenter that the fragment's refresh and load-more callbacks use.
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
