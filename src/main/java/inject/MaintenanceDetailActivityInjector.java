/*
 * Members injector for MaintenanceDetailActivity. It holds two providers, and on injectMembers it
 * pulls one value from each and hands them to the base-class injectors, which set the activity's
 * Android injector and user repository.
 */
package inject;

import app.base.BaseDaggerActivityInjector;

import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailActivity;
import com.briletia.lib.base.BaseDaggerV1Activity_MembersInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintenanceDetailActivityInjector implements MembersInjector<MaintenanceDetailActivity> {
    public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;
    public final Provider<UserRepository> userRepository;

    public MaintenanceDetailActivityInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<UserRepository> userRepository) {
        this.dispatchingInjector = dispatchingInjector;
        this.userRepository = userRepository;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<MaintenanceDetailActivity> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<UserRepository> userRepository) {
        return new MaintenanceDetailActivityInjector(dispatchingInjector, userRepository);
    }

    @Override
    public void injectMembers(MaintenanceDetailActivity instance) {
        // Each provider's get runs on every injection, so whether instances are shared depends on
        // how the providers are scoped.
        BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingInjector.get());
        BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, userRepository.get());
    }
}
