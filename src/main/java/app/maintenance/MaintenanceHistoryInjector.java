/*
 * Dagger members injector for MaintenanceHistoryActivity. It holds one provider for the Android
 * injector and one for the user repository. injectMembers takes a fresh value from each provider
 * and hands it to the matching base-class injector: first the dispatching Android injector, then
 * the user repository.
 */
package app.maintenance;

import app.base.BaseDaggerActivityInjector;

import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryActivity;
import com.briletia.lib.base.BaseDaggerV1Activity_MembersInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MaintenanceHistoryInjector implements MembersInjector<MaintenanceHistoryActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public MaintenanceHistoryInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory with the same arguments as the constructor, used where a MembersInjector is
   * expected.
   */
  public static MembersInjector<MaintenanceHistoryActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MaintenanceHistoryInjector(androidInjectorProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MaintenanceHistoryActivity instance) {
    BaseDaggerActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The repository field lives on the base activity, so its injector sets it.
    BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, userRepositoryProvider.get());
  }
}
