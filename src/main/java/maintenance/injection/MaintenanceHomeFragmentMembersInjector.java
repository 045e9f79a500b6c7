/*
 * Fills a MaintenanceHomeFragment's Android injector, presenter and user repository from three
 * providers each time injectMembers runs. The first two are set through base-class helpers, while
 * the repository is written by this class's own static helper. Creating the injector only stores
 * the providers; nothing is fetched until injection.
 */
package maintenance.injection;

import app.base.BaseDaggerDialogInjector;
import app.mvp.injection.BaseMvpPresenterInjector;

import com.briletia.adriver.module.maintenance.home.MaintenanceHomeFragment;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomePresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintenanceHomeFragmentMembersInjector implements MembersInjector<MaintenanceHomeFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  public final Provider<MaintenanceHomePresenter> presenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public MaintenanceHomeFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<MaintenanceHomePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.injectorProvider = injectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MaintenanceHomeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<MaintenanceHomePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MaintenanceHomeFragmentMembersInjector(injectorProvider, presenterProvider, userRepositoryProvider);
  }

  /**
   * Providers are read in the order injector, presenter, repository, with one get() call each per
   * injection.
   */
  @Override
  public void injectMembers(MaintenanceHomeFragment instance) {
    BaseDaggerDialogInjector.injectAndroidInjector(instance, injectorProvider.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
    injectRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field directly, which compiles only because the fragment's userRepository is
   * reachable from this package; since the fragment lives in another package, that field must stay
   * public. No null check is made.
   */
  public static void injectRepository(MaintenanceHomeFragment instance,
                                      UserRepository repository) {
    instance.userRepository = repository;
  }
}
