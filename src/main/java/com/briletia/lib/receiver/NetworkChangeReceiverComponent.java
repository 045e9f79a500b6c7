/*
 * Dagger component, scoped to the application, that takes the app-wide BaseAppComponent as its
 * dependency and injects NetworkChangeReceiver; its builder needs setApplicationComponent before
 * build.
 */
package com.briletia.lib.receiver;

import com.briletia.base.dagger.scope.ApplicationScope;

import com.briletia.lib.base.app.dagger.BaseAppComponent;

import dagger.Component;

@ApplicationScope
@Component(dependencies = BaseAppComponent.class)
public interface NetworkChangeReceiverComponent {

    void inject(NetworkChangeReceiver driverMsgReceiver);

    @Component.Builder
    interface ComponentBuilder {
        NetworkChangeReceiverComponent.ComponentBuilder setApplicationComponent(BaseAppComponent applicationComponent);

        NetworkChangeReceiverComponent build();
    }
}
