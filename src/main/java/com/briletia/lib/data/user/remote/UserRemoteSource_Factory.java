/*
 * Dagger factory for UserRemoteSource: get() takes a Context from the injected provider and
 * returns a new UserRemoteSource on each call, while the static newInstance builds one directly
 * from a given Context.
 */
package com.briletia.lib.data.user.remote;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRemoteSource_Factory implements Factory<UserRemoteSource> {
  private final Provider<Context> contextProvider;

  public UserRemoteSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRemoteSource get() {
    return newInstance(contextProvider.get());
  }

  public static UserRemoteSource_Factory create(Provider<Context> contextProvider) {
    return new UserRemoteSource_Factory(contextProvider);
  }

  public static UserRemoteSource newInstance(Context context) {
    return new UserRemoteSource(context);
  }
}
