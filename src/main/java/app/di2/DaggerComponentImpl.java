package app.di2;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import app.core.AppComponent;

/**
 * Dagger component whose only dependency is AppComponent, which is supplied once through Builder.
 */
public final class DaggerComponentImpl implements SocketComponent {
  private final AppComponent component;

  private DaggerComponentImpl(AppComponent component) {
    this.component = component;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LocationItem locationItem) {
    injectLocationItem(locationItem);
  }

  /**
   * injections() is checked on every injection, so a null from AppComponent throws
   * NullPointerException here.
   */
  private LocationItem injectLocationItem(LocationItem instance) {
    LocationItem_MembersInjector.inject_injections(
        instance, checkNotNull(component.injections(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public Builder setComponent(AppComponent component) {
      this.component = checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException if setComponent was never called.
     */
    public SocketComponent build() {
      checkBuilderRequirement(component, AppComponent.class);
      return new DaggerComponentImpl(component);
    }
  }
}
