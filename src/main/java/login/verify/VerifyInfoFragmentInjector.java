/*
 * Dagger members injector for VerifyInfoFragment. It holds one provider for the Android injector
 * and one for the presenter. injectMembers takes a value from each and hands it to the shared
 * injector helpers, the Android injector first and the presenter second.
 */
package login.verify;

import app.base.BaseDaggerDialogInjector;

import com.briletia.car.driver.login.v2.fragment.LoginVerifyInfoPresenter;

import dagger.android.DispatchingAndroidInjector;

import app.mvp.injection.BaseMvpPresenterInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

/** {@link VerifyInfoFragment} 字段注入实现。 */
public final class VerifyInfoFragmentInjector implements MembersInjector<VerifyInfoFragment> {

    public final Provider<DispatchingAndroidInjector<Object>> injectorProvider;
    public final Provider<LoginVerifyInfoPresenter> presenterProvider;

    public VerifyInfoFragmentInjector(
            Provider<DispatchingAndroidInjector<Object>> injectorProvider,
            Provider<LoginVerifyInfoPresenter> presenterProvider) {
        this.injectorProvider = injectorProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VerifyInfoFragment> create(
            Provider<DispatchingAndroidInjector<Object>> injectorProvider,
            Provider<LoginVerifyInfoPresenter> presenterProvider) {
        // Static factory that builds the same injector as the constructor.
        return new VerifyInfoFragmentInjector(injectorProvider, presenterProvider);
    }

    @Override
    public void injectMembers(VerifyInfoFragment instance) {
        // get is called on every injection, so which object each fragment receives is decided by
        // the providers.
        BaseDaggerDialogInjector.injectAndroidInjector(instance, injectorProvider.get());
        BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
    }
}
