/*
 * Dagger factory that builds a MaintenanceHistoryPresenter from the list fragment and the user
 * repository. get() takes both from their providers on every call and passes them to
 * providePresenter, so each call returns a new presenter.
 */
package app.maintenance;

import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenancePresenterFactory implements Factory<MaintenanceHistoryPresenter> {
  public final Provider<MaintenanceListFragment> fragmentProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public MaintenancePresenterFactory(Provider<MaintenanceListFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MaintenancePresenterFactory create(Provider<MaintenanceListFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MaintenancePresenterFactory(fragmentProvider, userRepositoryProvider);
  }

  /**
   * Static so generated code can build the presenter directly from already resolved arguments
   * without a factory instance.
   */
  public static MaintenanceHistoryPresenter providePresenter(MaintenanceListFragment fragment,
      UserRepository userRepository) {
    return new MaintenanceHistoryPresenter(fragment, userRepository);
  }

  @Override
  public MaintenanceHistoryPresenter get() {
    return providePresenter(fragmentProvider.get(), userRepositoryProvider.get());
  }
}
