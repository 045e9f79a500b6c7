/*
 * Builds a MaintenanceHomePresenter from a fragment view and a user repository. get() pulls both
 * values from their providers and calls newInstance, which runs the constructor, so every get()
 * returns a new presenter. create and the constructor only store the providers.
 */
package maintenance.injection;

import com.briletia.adriver.module.maintenance.home.MaintenanceHomeFragment;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomePresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceHomePresenterFactory implements Factory<MaintenanceHomePresenter> {
  public final Provider<MaintenanceHomeFragment> viewProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public MaintenanceHomePresenterFactory(Provider<MaintenanceHomeFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MaintenanceHomePresenter get() {
    return newInstance(viewProvider.get(), userRepositoryProvider.get());
  }

  public static MaintenanceHomePresenterFactory create(
      Provider<MaintenanceHomeFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MaintenanceHomePresenterFactory(viewProvider, userRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both values build a presenter without going through
   * providers.
   */
  public static MaintenanceHomePresenter newInstance(MaintenanceHomeFragment view,
      UserRepository userRepository) {
    return new MaintenanceHomePresenter(view, userRepository);
  }
}
