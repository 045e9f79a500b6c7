/*
 * Builds SelmeRiaPresenter instances for Dagger from an activity and a user repository, each
 * supplied by its own provider.
 */
package selmeria.injection;

import com.briletia.adriver.module.authorize.video.SelmeRiaActivity;
import com.briletia.adriver.module.authorize.video.SelmeRiaPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelmeRiaPresenterFactory implements Factory<SelmeRiaPresenter> {
  public final Provider<SelmeRiaActivity> activityProvider;

  public final Provider<UserRepository> repositoryProvider;

  public SelmeRiaPresenterFactory(
      Provider<SelmeRiaActivity> activityProvider,
      Provider<UserRepository> repositoryProvider) {
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelmeRiaPresenter get() {
    // Both providers are read on every call, activity first and then repository, and a new
    // presenter is constructed each time.
    return newInstance(activityProvider.get(), repositoryProvider.get());
  }

  public static SelmeRiaPresenterFactory create(
      Provider<SelmeRiaActivity> activityProvider,
      Provider<UserRepository> repositoryProvider) {
    return new SelmeRiaPresenterFactory(activityProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold the values build the presenter without providers; get delegates
   * here, so both paths run the same constructor.
   */
  public static SelmeRiaPresenter newInstance(SelmeRiaActivity activity,
      UserRepository repository) {
    return new SelmeRiaPresenter(activity, repository);
  }
}
