/*
 * Dagger members injector for WebActivity. It holds three providers, and each injectMembers call
 * pulls one value from each and writes it into the activity. The Android injector and the
 * presenter are set through base-class helpers. The user repository is set through the static
 * injectUserRepository, which callers can also use on its own.
 */
package com.briletia.adriver.module.web.common;

import app.base.BaseDaggerActivityInjector;

import app.mvp.injection.BaseMvpActivityInjector;

import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WebActivityMembersInjector implements MembersInjector<WebActivity> {
    public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;
    public final Provider<WebPresenter> presenterProvider;
    public final Provider<UserRepository> userRepositoryProvider;

    public WebActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<WebPresenter> presenterProvider, Provider<UserRepository> userRepositoryProvider) {
        this.dispatchingInjectorProvider = dispatchingInjectorProvider;
        this.presenterProvider = presenterProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<WebActivity> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<WebPresenter> presenterProvider, Provider<UserRepository> userRepositoryProvider) {
        return new WebActivityMembersInjector(dispatchingInjectorProvider, presenterProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(WebActivity instance) {
        // Each call invokes get on every provider, so whether the activity receives shared or
        // fresh objects depends on how those providers were bound.
        BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
        BaseMvpActivityInjector.injectPresenter(instance, presenterProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
    }

    public static void injectUserRepository(WebActivity instance, UserRepository userRepository) {
        // Assigns the field directly, so mUserRepository must stay reachable from this package.
        instance.mUserRepository = userRepository;
    }
}
