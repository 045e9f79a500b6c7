/*
 * Supplies HomeRepository instances for Dagger injection through a single shared factory object.
 */
package com.briletia.taxidriver.home.activity;

import dagger.internal.Factory;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private static final HomeRepository_Factory INSTANCE = new HomeRepository_Factory();

  public static HomeRepository_Factory getInstance() {
    return INSTANCE;
  }

  @Override
  public HomeRepository get() {
    return new HomeRepository();
  }

  public static HomeRepository newHomeRepository() {
    return new HomeRepository();
  }
}
