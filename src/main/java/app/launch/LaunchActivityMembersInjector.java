/*
 * Dagger members injector for the launch activity. It keeps one provider per dependency and, in
 * injectMembers, resolves each one and assigns it. The Android injector and the presenter go
 * through shared base-class helpers. The preference cache and the user repository go through the
 * static methods here, which write the activity's fields directly.
 */
package app.launch;

import app.base.BaseDaggerActivityInjector;

import app.common.PreferenceCache;

import app.mvp.injection.BaseMvpActivityInjector;

import com.briletia.adriver.module.launch.LaunchActivity;
import com.briletia.adriver.module.launch.LaunchPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivityMembersInjector implements MembersInjector<LaunchActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<LaunchPresenter> launchPresenterProvider;

  public final Provider<PreferenceCache> helperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public LaunchActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LaunchPresenter> launchPresenterProvider,
      Provider<PreferenceCache> helperProvider, Provider<UserRepository> userRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.launchPresenterProvider = launchPresenterProvider;
    this.helperProvider = helperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LaunchPresenter> launchPresenterProvider,
      Provider<PreferenceCache> helperProvider, Provider<UserRepository> userRepositoryProvider) {
    return new LaunchActivityMembersInjector(androidInjectorProvider, launchPresenterProvider, helperProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // The base injections run before the activity's own fields. Each get call happens at injection
    // time, not when the injector is built.
    BaseDaggerActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpActivityInjector.injectPresenter(instance, launchPresenterProvider.get());
    injectHelper(instance, helperProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * The preference cache is stored in the field named accountStore, so the parameter name and the
   * field name differ.
   */
  public static void injectHelper(LaunchActivity instance, PreferenceCache helper) {
    instance.accountStore = helper;
  }

  /**
   * Public and static, so a caller can set this one field without an injector instance.
   */
  public static void injectUserRepository(LaunchActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
