/*
 * Supplies the Context an AppModule provides, either through get() on an instance holding the
 * module or through the static provideContext; both throw a NullPointerException if the module
 * returns null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  public final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
