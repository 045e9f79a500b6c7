/*
 * Builds SP by passing the Context from contextProvider to BaseAppModule.provideSP. get asks the
 * provider for a context on every call, so caching is left to whatever wraps this factory.
 */
package com.briletia.lib.base.app.dagger;

import android.content.Context;

import com.briletia.lib.utils.SP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAppModule_ProvideSPFactory implements Factory<SP> {
  private final BaseAppModule module;

  private final Provider<Context> contextProvider;

  public BaseAppModule_ProvideSPFactory(
      BaseAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SP get() {
    return provideSP(module, contextProvider.get());
  }

  public static BaseAppModule_ProvideSPFactory create(
      BaseAppModule module, Provider<Context> contextProvider) {
    return new BaseAppModule_ProvideSPFactory(module, contextProvider);
  }

  public static SP provideSP(BaseAppModule instance, Context context) {
    // A null result from provideSP fails here with this message instead of entering the graph.
    return Preconditions.checkNotNull(instance.provideSP(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
