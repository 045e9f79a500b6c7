/*
 * Dagger component at application scope that builds the app's Android injectors from AppModule's
 * bindings plus the shared component, which must be passed to the builder before build.
 */
package com.briletia.adriver.common;

import com.briletia.base.dagger.scope.ApplicationScope;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

import shared.AppSharedComponent;

@ApplicationScope
@Component(
        dependencies = AppSharedComponent.class,
        modules = {AndroidInjectionModule.class, AppModule.class})
public interface AppComponent extends AndroidInjector<T3Application> {

    @Component.Builder
    interface Builder {
        Builder dependencies(AppSharedComponent shareComponent);

        AppComponent build();
    }
}
