/*
 * Dagger factory for UserLocalSource: get() pulls an SP from the injected provider and builds a
 * new UserLocalSource on every call, and the static newInstance does the same from an SP already
 * in hand.
 */
package com.briletia.lib.data.user.local;

import com.briletia.lib.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocalSource_Factory implements Factory<UserLocalSource> {
  private final Provider<SP> spProvider;

  public UserLocalSource_Factory(Provider<SP> spProvider) {
    this.spProvider = spProvider;
  }

  @Override
  public UserLocalSource get() {
    return newInstance(spProvider.get());
  }

  public static UserLocalSource_Factory create(Provider<SP> spProvider) {
    return new UserLocalSource_Factory(spProvider);
  }

  public static UserLocalSource newInstance(SP sp) {
    return new UserLocalSource(sp);
  }
}
