/*
 * Dagger members injector that sets T3Application's androidInjector field. injectMembers asks the
 * provider for a value on each call and hands it to the static injectAndroidInjector, which writes
 * the public field directly; create only wraps the provider.
 */
package com.briletia.adriver.common;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class T3Application_MembersInjector
        implements MembersInjector<T3Application> {
    public final Provider<DispatchingAndroidInjector<Object>>
            androidInjectorProvider;

    public T3Application_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider
            ) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<T3Application> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new T3Application_MembersInjector(
                androidInjectorProvider
                );
    }

    @Override
    public void injectMembers(T3Application instance) {
        // The provider is queried on each injection, so its scoping decides whether the same
        // injector instance is reused.
        injectAndroidInjector(instance, androidInjectorProvider.get());
    }

    public static void injectAndroidInjector(
            T3Application instance,
            DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

}
