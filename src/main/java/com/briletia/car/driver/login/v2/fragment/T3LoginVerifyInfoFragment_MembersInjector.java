/*
 * Dagger members injector for T3LoginVerifyInfoFragment. It keeps two providers, one for the
 * Android dispatching injector and one for the presenter. injectMembers takes one value from each
 * provider and hands it to the matching base-class injector. The Android injector is set first and
 * the presenter second, so the presenter field is filled in before the fragment's view code reads
 * it.
 */
package com.briletia.car.driver.login.v2.fragment;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class T3LoginVerifyInfoFragment_MembersInjector implements MembersInjector<T3LoginVerifyInfoFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<LoginVerifyInfoPresenter> presenterProvider;

    public T3LoginVerifyInfoFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<LoginVerifyInfoPresenter> presenterProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * This static factory does the same as the constructor; it just wraps the two providers.
     */
    public static MembersInjector<T3LoginVerifyInfoFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<LoginVerifyInfoPresenter> presenterProvider) {
         return new T3LoginVerifyInfoFragment_MembersInjector(androidInjectorProvider, presenterProvider
        );
    }

    @Override
    public void injectMembers(T3LoginVerifyInfoFragment instance) {
        // Each provider's get() is called once per injection, so a provider scoped to return new
        // objects gives every fragment instance its own presenter.
        BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
