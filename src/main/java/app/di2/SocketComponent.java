package app.di2;

import shared.AppSharedComponent;

import com.briletia.base.dagger.scope.ApplicationScope;

import dagger.Component;

/**
 * Takes its bindings from AppSharedComponent and exists only to inject SocketServer.
 */
@ApplicationScope
@Component(
        dependencies = {AppSharedComponent.class}
)
public interface SocketComponent {

    // Fills the @Inject fields of SocketServer, which here means only userRepository.
    void inject(SocketServer socketServer);
}
