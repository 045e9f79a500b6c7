/*
 * Injects LoginVerifyMobileFragment from two providers: the child fragment injector and the
 * presenter. Each injectMembers call takes a fresh value from each provider and hands them to the
 * base helpers, with the Android injector set first and the presenter second.
 */
package login.verify;

import app.base.BaseDaggerDialogInjector;

import com.briletia.car.driver.login.v2.fragment.LoginVerifyMobilePresenter;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import javax.inject.Provider;

public final class LoginVerifyMobileFragment_MembersInjector implements MembersInjector<LoginVerifyMobileFragment> {
  /**
   * Supplies the DispatchingAndroidInjector handed to the base fragment helper.
   */
  public final Provider<DispatchingAndroidInjector<Object>> childFragmentInjector;

  /**
   * Supplies the LoginVerifyMobilePresenter set on the fragment.
   */
  public final Provider<LoginVerifyMobilePresenter> presenterProvider;

  public LoginVerifyMobileFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjector,
      Provider<LoginVerifyMobilePresenter> presenterProvider) {
    this.childFragmentInjector = childFragmentInjector;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginVerifyMobileFragment> create(
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjector,
      Provider<LoginVerifyMobilePresenter> presenterProvider) {
    return new LoginVerifyMobileFragment_MembersInjector(childFragmentInjector, presenterProvider);
  }

  @Override
  public void injectMembers(LoginVerifyMobileFragment instance) {
    BaseDaggerDialogInjector.injectAndroidInjector(instance, childFragmentInjector.get());
    // The presenter is set after the Android injector, the same order used for
    // LoginCaptchaFragment.
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
