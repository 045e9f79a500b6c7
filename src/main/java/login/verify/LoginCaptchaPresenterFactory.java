/*
 * Builds a LoginCaptchaPresenter from a LoginCaptchaFragment and a UserRepository supplied by
 * providers. create wraps the two providers, and get resolves both on each call and passes them to
 * newInstance, so each get returns a new presenter built with whatever the providers give at that
 * moment.
 */
package login.verify;

import com.briletia.car.driver.login.v2.fragment.LoginCaptchaPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginCaptchaPresenterFactory implements Factory<LoginCaptchaPresenter> {
  public final Provider<LoginCaptchaFragment> fragmentProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public LoginCaptchaPresenterFactory(Provider<LoginCaptchaFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginCaptchaPresenter get() {
    // Both providers are resolved on every call; nothing is cached here.
    return newInstance(fragmentProvider.get(), userRepositoryProvider.get());
  }

  public static LoginCaptchaPresenterFactory create(
      Provider<LoginCaptchaFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginCaptchaPresenterFactory(fragmentProvider, userRepositoryProvider);
  }

  /**
   * Passes the fragment first and the repository second to the presenter constructor.
   */
  public static LoginCaptchaPresenter newInstance(LoginCaptchaFragment fragment,
      UserRepository userRepository) {
    return new LoginCaptchaPresenter(fragment, userRepository);
  }
}
