/*
 * Builds a SocketComponent that fills a SocketServer's user repository from an AppSharedComponent.
 * Builder must get the shared component through setComponent before build wraps it. Each later
 * inject call fetches the repository again and hands it to SocketServerMembersInjector.
 */
package app.di2;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import shared.AppSharedComponent;

/**
 * Dagger component whose only dependency is AppSharedComponent, which is supplied once through
 * Builder.
 */
public final class DaggerComponentImpl implements SocketComponent {
  private final AppSharedComponent component;

  private DaggerComponentImpl(AppSharedComponent component) {
    this.component = component;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SocketServer socketServer) {
    injectSocketServer(socketServer);
  }

  /**
   * getUserRepository() is checked on every injection, so a null from AppSharedComponent throws
   * NullPointerException here.
   */
  private SocketServer injectSocketServer(SocketServer instance) {
    SocketServerMembersInjector.injectUserRepository(
        instance, checkNotNull(component.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppSharedComponent component;

    private Builder() {
    }

    public Builder setComponent(AppSharedComponent component) {
      // Rejects null at once, so a null argument fails here rather than later in build.
      this.component = checkNotNull(component);
      return this;
    }

    public SocketComponent build() {
      // Throws when setComponent was never called, so build cannot return a component holding
      // null.
      checkBuilderRequirement(component, AppSharedComponent.class);
      return new DaggerComponentImpl(component);
    }
  }
}
