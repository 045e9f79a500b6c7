/*
 * Dagger members injector for HomeActivityNew, filling the activity's injected fields from
 * providers given at construction. injectMembers first sets the Android injector through the base
 * activity helper, then sets the user repository into the base class and again into
 * HomeActivityNew's own userRepository field.
 */
package com.briletia.car.driver.home.old;

import app.base.BaseDaggerActivityInjector;

import com.briletia.lib.base.BaseDaggerV1Activity_MembersInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivityNew> {
    public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;
    public final Provider<UserRepository> userRepository;

    public HomeActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<UserRepository> userRepository) {
        this.dispatchingInjector = dispatchingInjector;
        this.userRepository = userRepository;
    }

    public static MembersInjector<HomeActivityNew> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<UserRepository> userRepository) {
        return new HomeActivity_MembersInjector(dispatchingInjector, userRepository);
    }

    @Override
    public void injectMembers(HomeActivityNew instance) {
        BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingInjector.get());
        // Each of these two lines calls get() on the provider separately, so each field receives
        // whatever the provider returns on that call.
        BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, userRepository.get());
        injectUserRepository(instance, userRepository.get());
    }

    /**
     * Writes the field directly, so userRepository must stay visible to this package; it can also
     * be called alone to set just that field.
     */
    public static void injectUserRepository(HomeActivityNew instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
