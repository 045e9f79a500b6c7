/*
 * Fills an AccidentHistoryActivity's injected fields. Each injectMembers call takes one value from
 * each provider and passes it to a base class's static injection helper: the Android dispatching
 * injector first, then the user repository.
 */
package adriver.accident;

import app.base.BaseDaggerActivityInjector;

import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryActivity;
import com.briletia.lib.base.BaseDaggerV1Activity_MembersInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AccidentHistoryActivityMembersInjector implements MembersInjector<AccidentHistoryActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public AccidentHistoryActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the result as a plain
   * MembersInjector.
   */
  public static MembersInjector<AccidentHistoryActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AccidentHistoryActivityMembersInjector(dispatchingInjectorProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(AccidentHistoryActivity instance) {
    // get() runs on every injection, so whether activities share an instance depends on how each
    // provider is scoped.
    BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, userRepositoryProvider.get());
  }
}
