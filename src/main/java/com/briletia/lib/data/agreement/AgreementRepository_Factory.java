/*
 * Builds AgreementRepository instances for Dagger injection. create wraps a Provider of
 * PreferenceCache, and each get() pulls a cache from it and passes it to newInstance, so every
 * get() call returns a new repository.
 */
package com.briletia.lib.data.agreement;

import app.common.PreferenceCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementRepository_Factory implements Factory<AgreementRepository> {
  private final Provider<PreferenceCache> spProvider;

  public AgreementRepository_Factory(Provider<PreferenceCache> spProvider) {
    this.spProvider = spProvider;
  }

  @Override
  public AgreementRepository get() {
    return newInstance(spProvider.get());
  }

  public static AgreementRepository_Factory create(Provider<PreferenceCache> spProvider) {
    return new AgreementRepository_Factory(spProvider);
  }

  public static AgreementRepository newInstance(PreferenceCache sP) {
    return new AgreementRepository(sP);
  }
}
