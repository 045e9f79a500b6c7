/*
 * Builds a LoginVerifyMobilePresenter from a LoginVerifyMobileFragment and a UserRepository
 * supplied by providers. create wraps the two providers, and get resolves both on every call
 * before passing them to newInstance. Nothing is cached, so each get returns a new presenter.
 */
package login.verify;

import com.briletia.car.driver.login.v2.fragment.LoginVerifyMobilePresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginVerifyMobilePresenterFactory implements Factory<LoginVerifyMobilePresenter> {
  public final Provider<LoginVerifyMobileFragment> fragmentProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public LoginVerifyMobilePresenterFactory(Provider<LoginVerifyMobileFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginVerifyMobilePresenter get() {
    // Both providers are resolved each time get is called.
    return newInstance(fragmentProvider.get(), userRepositoryProvider.get());
  }

  public static LoginVerifyMobilePresenterFactory create(
      Provider<LoginVerifyMobileFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginVerifyMobilePresenterFactory(fragmentProvider, userRepositoryProvider);
  }

  /**
   * Calls the presenter constructor with the fragment first and the repository second.
   */
  public static LoginVerifyMobilePresenter newInstance(LoginVerifyMobileFragment fragment,
      UserRepository userRepository) {
    return new LoginVerifyMobilePresenter(fragment, userRepository);
  }
}
