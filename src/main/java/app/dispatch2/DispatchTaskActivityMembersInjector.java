/*
 * Dagger members injector for the dispatch task activity. It holds two providers and, when
 * injectMembers runs, takes one value from each and passes it to the base-class injection helpers,
 * so the activity gets its Android injector and its user repository.
 */
package app.dispatch2;

import app.base.BaseDaggerActivityInjector;

import com.briletia.car.driver.order.dispatch.DispatchTaskActivity;
import com.briletia.lib.base.BaseDaggerV1Activity_MembersInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DispatchTaskActivityMembersInjector implements MembersInjector<DispatchTaskActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public DispatchTaskActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Does the same as the constructor. The providers are only stored, so nothing is resolved until
   * injectMembers is called.
   */
  public static MembersInjector<DispatchTaskActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DispatchTaskActivityMembersInjector(androidInjectorProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(DispatchTaskActivity instance) {
    // The providers are asked for a value on every call, not once when the injector is built.
    BaseDaggerActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, userRepositoryProvider.get());
  }
}
