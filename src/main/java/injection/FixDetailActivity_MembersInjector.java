/*
 * Fills the injectable fields of a FixDetailActivity from two Providers given at construction.
 * Each call to injectMembers asks each provider for one value and passes it to a static base-class
 * helper, the Android injector first and then the user repository.
 */
package injection;

import app.base.BaseDaggerActivityInjector;

import com.briletia.adriver.module.maintenance.fix.FixDetailActivity;
import com.briletia.lib.base.BaseDaggerV1Activity_MembersInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FixDetailActivity_MembersInjector implements MembersInjector<FixDetailActivity> {
    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public final Provider<UserRepository> userRepositoryProvider;


    public FixDetailActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Static factory that only wraps both providers without calling them. No dependency is
     * resolved until injectMembers runs.
     */
    public static MembersInjector<FixDetailActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new FixDetailActivity_MembersInjector(androidInjectorProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(FixDetailActivity instance) {
        // Provider.get() runs on every injection. Whether it returns a new or a shared instance
        // depends on how that provider is bound, because this class caches nothing.
        BaseDaggerActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, userRepositoryProvider.get());
    }
}
