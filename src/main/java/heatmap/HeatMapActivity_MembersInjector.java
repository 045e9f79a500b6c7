/*
 * Dagger members injector for HeatMapActivity. It holds providers for the dispatching Android
 * injector and the user repository, and injectMembers() pulls one value from each and passes them
 * to the base-class injectors.
 */
package heatmap;

import com.briletia.adriver.module.heatmap.HeatMapActivity;
import com.briletia.lib.base.BaseActivityInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.base.BaseDaggerActivityInjector;

public final class HeatMapActivity_MembersInjector implements MembersInjector<HeatMapActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public HeatMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<HeatMapActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new HeatMapActivity_MembersInjector(dispatchingInjectorProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(HeatMapActivity instance) {
    // The Android injector is set before the user repository. Each call asks the providers again
    // instead of reusing earlier values.
    BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivityInjector.injectMUserRepository(instance, userRepositoryProvider.get());
  }
}
