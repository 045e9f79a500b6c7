/*
 * Dagger factory for the launch presenter. get resolves the activity and user repository providers
 * and builds a new presenter on every call; nothing is cached here.
 */
package app.launch;

import com.briletia.adriver.module.launch.LaunchActivity;
import com.briletia.adriver.module.launch.LaunchPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchPresenterFactory implements Factory<LaunchPresenter> {
  public final Provider<LaunchActivity> activityProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public LaunchPresenterFactory(
      Provider<LaunchActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LaunchPresenter get() {
    return newLaunchPresenter(activityProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static LaunchPresenterFactory create(
      Provider<LaunchActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LaunchPresenterFactory(activityProvider, userRepositoryProvider);
  }

  /**
   * Plain constructor wrapper for when both dependencies are already at hand; get delegates to it.
   */
  public static LaunchPresenter newLaunchPresenter(LaunchActivity activity,
      UserRepository userRepository) {
    return new LaunchPresenter(activity, userRepository);
  }
}
