/*
 * Fills a MaintenanceHomeActivity's injected members from two providers: first the dispatching
 * Android injector, then the user repository. The providers are read only inside injectMembers, so
 * each call pulls fresh values from them. The field assignments themselves are done by helpers of
 * the base activity classes.
 */
package maintenance.injection;

import app.base.BaseDaggerActivityInjector;

import com.briletia.adriver.module.maintenance.home.MaintenanceHomeActivity;
import com.briletia.lib.base.BaseDaggerV1Activity_MembersInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintenanceHomeActivityMembersInjector implements MembersInjector<MaintenanceHomeActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public MaintenanceHomeActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.injectorProvider = injectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MaintenanceHomeActivity> create(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MaintenanceHomeActivityMembersInjector(injectorProvider, userRepositoryProvider);
  }

  /**
   * The Android injector is set before the repository, and each provider's get() result is passed
   * straight through with no null check.
   */
  @Override
  public void injectMembers(MaintenanceHomeActivity instance) {
    BaseDaggerActivityInjector.injectAndroidInjector(instance, injectorProvider.get());
    BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, userRepositoryProvider.get());
  }
}
