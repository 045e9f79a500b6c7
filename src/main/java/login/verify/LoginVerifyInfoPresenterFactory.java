/*
 * Builds a LoginVerifyInfoPresenter from a VerifyInfoFragment and a UserRepository supplied by
 * providers. create wraps the providers, and get resolves both on every call and passes them to
 * newInstance. Because nothing is cached, each get returns a new presenter instance.
 */
package login.verify;

import com.briletia.car.driver.login.v2.fragment.LoginVerifyInfoPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginVerifyInfoPresenterFactory implements Factory<LoginVerifyInfoPresenter> {
  public final Provider<VerifyInfoFragment> fragmentProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public LoginVerifyInfoPresenterFactory(Provider<VerifyInfoFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginVerifyInfoPresenter get() {
    // Resolves the fragment and repository providers each time and delegates construction to
    // newInstance.
    return newInstance(fragmentProvider.get(), userRepositoryProvider.get());
  }

  public static LoginVerifyInfoPresenterFactory create(
      Provider<VerifyInfoFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginVerifyInfoPresenterFactory(fragmentProvider, userRepositoryProvider);
  }

  /**
   * Calls the presenter constructor with the fragment first and the repository second.
   */
  public static LoginVerifyInfoPresenter newInstance(VerifyInfoFragment fragment,
      UserRepository userRepository) {
    return new LoginVerifyInfoPresenter(fragment, userRepository);
  }
}
