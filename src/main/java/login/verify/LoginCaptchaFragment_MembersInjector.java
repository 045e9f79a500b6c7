/*
 * Injects LoginCaptchaFragment from three providers: the child fragment injector, the presenter
 * and the UserRepository. Each injectMembers call takes one value from each provider and sets the
 * Android injector, then the presenter, then the repository on the fragment.
 */
package login.verify;

import app.base.BaseDaggerDialogInjector;

import com.briletia.car.driver.login.v2.fragment.LoginCaptchaPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import javax.inject.Provider;

public final class LoginCaptchaFragment_MembersInjector implements MembersInjector<LoginCaptchaFragment> {
  /**
   * Supplies the DispatchingAndroidInjector handed to the base fragment helper.
   */
  public final Provider<DispatchingAndroidInjector<Object>> childFragmentInjector;

  /**
   * Supplies the presenter set on the fragment through BaseMvpPresenterInjector.
   */
  public final Provider<LoginCaptchaPresenter> presenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public LoginCaptchaFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjector,
      Provider<LoginCaptchaPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.childFragmentInjector = childFragmentInjector;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<LoginCaptchaFragment> create(
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjector,
      Provider<LoginCaptchaPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginCaptchaFragment_MembersInjector(childFragmentInjector, presenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginCaptchaFragment instance) {
    BaseDaggerDialogInjector.injectAndroidInjector(instance, childFragmentInjector.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
    // The repository goes through the static helper below, which writes the fragment's public
    // field directly.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Static so it can be called without building an injector; it relies on
   * LoginCaptchaFragment.userRepository staying accessible from this package.
   */
  public static void injectUserRepository(LoginCaptchaFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
