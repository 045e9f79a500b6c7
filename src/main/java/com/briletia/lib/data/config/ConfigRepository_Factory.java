/*
 * Builds ConfigRepository instances for Dagger. Each get() takes a PreferenceCache from the
 * wrapped Provider and calls newInstance; the factory keeps no instance, so each call yields a new
 * repository.
 */
package com.briletia.lib.data.config;

import app.common.PreferenceCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
  private final Provider<PreferenceCache> spProvider;

  public ConfigRepository_Factory(Provider<PreferenceCache> spProvider) {
    this.spProvider = spProvider;
  }

  @Override
  public ConfigRepository get() {
    return newInstance(spProvider.get());
  }

  public static ConfigRepository_Factory create(Provider<PreferenceCache> spProvider) {
    return new ConfigRepository_Factory(spProvider);
  }

  public static ConfigRepository newInstance(PreferenceCache sp) {
    return new ConfigRepository(sp);
  }
}
