package app.di2;

import core.AppComponent;

import com.briletia.base.dagger.scope.ApplicationScope;

import dagger.Component;

/**
 * Takes its bindings from AppComponent and exists only to inject SocketServer.
 */
@ApplicationScope
@Component(
        dependencies = {AppComponent.class}
)
public interface SocketComponent {

    // Fills the @Inject fields of SocketServer, which here means only userRepository.
    void inject(SocketServer socketServer);
}
