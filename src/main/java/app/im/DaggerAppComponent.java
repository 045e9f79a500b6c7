/*
 * Implements AppComponent by reading the user repository, preference cache and config repository
 * straight from a BaseAppComponent and writing them into a TimHelper. The builder must receive
 * appDependencies before build(). inject delegates to injectActivity, which returns the same
 * instance it filled.
 */
package app.im;

import com.briletia.lib.base.app.dagger.BaseAppComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  public final BaseAppComponent appDependencies;

  private DaggerAppComponent(BaseAppComponent appDependenciesParam) {
    this.appDependencies = appDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TimHelper activity) {
    injectActivity(activity);
  }

  public final TimHelper injectActivity(TimHelper instance) {
    // Each getter result is null-checked before it is assigned. A null from BaseAppComponent
    // throws a NullPointerException with this message and leaves the later fields unset.
    BaseActivityMembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(appDependencies.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityMembersInjector.injectSettingsRepository(instance, Preconditions.checkNotNull(appDependencies.getSP(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityMembersInjector.injectConfigRepository(instance, Preconditions.checkNotNull(appDependencies.getConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public BaseAppComponent appDependencies;

    private Builder() {
    }

    public Builder appDependencies(BaseAppComponent appDependencies) {
      // Rejects null here, at the setter, instead of waiting for build().
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if appDependencies was never set on this builder.
      Preconditions.checkBuilderRequirement(appDependencies, BaseAppComponent.class);
      return new DaggerAppComponent(appDependencies);
    }
  }
}
