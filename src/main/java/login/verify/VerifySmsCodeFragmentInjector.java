/*
 * Dagger members injector for VerifySmsCodeFragment. It keeps four providers, and injectMembers
 * takes one value from each and sets them in a fixed order: Android injector, presenter, token
 * store, then user repository. The static inject helpers assign the public @Inject fields
 * directly, so they can also be used on an instance without building an injector.
 */
package login.verify;

import app.common.PreferenceCache;

import app.base.BaseDaggerDialogInjector;

import com.briletia.car.driver.login.v2.fragment.LoginVerifySmsCodePresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import app.mvp.injection.BaseMvpPresenterInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

/** {@link VerifySmsCodeFragment} 字段注入实现。 */
public final class VerifySmsCodeFragmentInjector implements MembersInjector<VerifySmsCodeFragment> {

    public final Provider<DispatchingAndroidInjector<Object>> injectorProvider;
    public final Provider<LoginVerifySmsCodePresenter> presenterProvider;

    public final Provider<PreferenceCache> tokenStoreProvider;
    public final Provider<UserRepository> userRepositoryProvider;

    public VerifySmsCodeFragmentInjector(
            Provider<DispatchingAndroidInjector<Object>> injectorProvider,
            Provider<LoginVerifySmsCodePresenter> presenterProvider,
            Provider<PreferenceCache> tokenStoreProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.injectorProvider = injectorProvider;
        this.presenterProvider = presenterProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<VerifySmsCodeFragment> create(
            Provider<DispatchingAndroidInjector<Object>> injectorProvider,
            Provider<LoginVerifySmsCodePresenter> presenterProvider,
            Provider<PreferenceCache> tokenStoreProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new VerifySmsCodeFragmentInjector(
                injectorProvider, presenterProvider, tokenStoreProvider, userRepositoryProvider);
    }

    /**
     * Sets the store that initData later passes to RetrofitRequestTool.saveToken, so it must run
     * before the fragment's view is created.
     */
    public static void injectTokenStore(VerifySmsCodeFragment instance, PreferenceCache tokenStore) {
        instance.tokenStore = tokenStore;
    }

    public static void injectUserRepository(VerifySmsCodeFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    @Override
    public void injectMembers(VerifySmsCodeFragment instance) {
        // get is called on every injection, so each fragment instance receives whatever the
        // providers return at that moment.
        BaseDaggerDialogInjector.injectAndroidInjector(instance, injectorProvider.get());
        BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
        injectTokenStore(instance, tokenStoreProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
    }
}
