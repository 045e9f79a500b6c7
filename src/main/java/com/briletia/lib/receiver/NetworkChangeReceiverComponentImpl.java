/*
 * Implements NetworkChangeReceiverComponent: the builder collects a BaseAppComponent, build wraps
 * it in a new component, and inject copies the app component's UserRepository into the receiver.
 * Nothing is cached here, so each inject call asks the app component for the repository again.
 */
package com.briletia.lib.receiver;

import com.briletia.lib.base.app.dagger.BaseAppComponent;

import dagger.internal.Preconditions;

public final class NetworkChangeReceiverComponentImpl implements NetworkChangeReceiverComponent {
  public final BaseAppComponent applicationComponent;

  public NetworkChangeReceiverComponentImpl(BaseAppComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static NetworkChangeReceiverComponent.ComponentBuilder builder() {
    return new NetworkChangeReceiverComponentImpl.BuilderImpl();
  }

  @Override
  public void inject(NetworkChangeReceiver receiver) {
    injectNetworkChangeReceiver(receiver);
  }

  public final NetworkChangeReceiver injectNetworkChangeReceiver(NetworkChangeReceiver instance) {
    // A null repository from the app component fails here with the quoted message instead of
    // leaving the receiver's field null.
    NetworkChangeReceiver_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class BuilderImpl implements NetworkChangeReceiverComponent.ComponentBuilder {
    public BaseAppComponent applicationComponent;

    public BuilderImpl() {
    }

    @Override
    public NetworkChangeReceiverComponentImpl.BuilderImpl setApplicationComponent(BaseAppComponent component) {
      // Null is rejected at once.
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public NetworkChangeReceiverComponent build() {
      // Fails if setApplicationComponent was never called, so build cannot yield a component
      // without its dependency.
      Preconditions.checkBuilderRequirement(applicationComponent, BaseAppComponent.class);
      return new NetworkChangeReceiverComponentImpl( applicationComponent);
    }
  }
}
