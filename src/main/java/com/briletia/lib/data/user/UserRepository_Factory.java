/*
 * Dagger factory that builds a UserRepository from a PreferenceCache provider; get() pulls a cache
 * from the provider on every call and passes it to newInstance, so each get() constructs a new
 * repository.
 */
package com.briletia.lib.data.user;

import app.common.PreferenceCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<PreferenceCache> mSPProvider;

  public UserRepository_Factory(Provider<PreferenceCache> mSPProvider) {
    this.mSPProvider = mSPProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(mSPProvider.get());
  }

  public static UserRepository_Factory create(Provider<PreferenceCache> mSPProvider) {
    return new UserRepository_Factory(mSPProvider);
  }

  public static UserRepository newInstance(PreferenceCache mSP) {
    return new UserRepository(mSP);
  }
}
