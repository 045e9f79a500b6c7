/*
 * Builds a LoginVerifySmsCodePresenter from a VerifySmsCodeFragment and a UserRepository supplied
 * by providers. create wraps the providers, and get resolves both on every call and delegates to
 * newInstance. Because nothing is cached, each get returns a new presenter built from the current
 * provider values.
 */
package login.verify;

import com.briletia.car.driver.login.v2.fragment.LoginVerifySmsCodePresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginVerifySmsCodePresenterFactory implements Factory<LoginVerifySmsCodePresenter> {
  public final Provider<VerifySmsCodeFragment> fragmentProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public LoginVerifySmsCodePresenterFactory(Provider<VerifySmsCodeFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginVerifySmsCodePresenter get() {
    // Resolves the fragment and repository providers on each call.
    return newInstance(fragmentProvider.get(), userRepositoryProvider.get());
  }

  public static LoginVerifySmsCodePresenterFactory create(
      Provider<VerifySmsCodeFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginVerifySmsCodePresenterFactory(fragmentProvider, userRepositoryProvider);
  }

  /**
   * Calls the presenter constructor with the fragment first and the repository second.
   */
  public static LoginVerifySmsCodePresenter newInstance(VerifySmsCodeFragment fragment,
      UserRepository userRepository) {
    return new LoginVerifySmsCodePresenter(fragment, userRepository);
  }
}
