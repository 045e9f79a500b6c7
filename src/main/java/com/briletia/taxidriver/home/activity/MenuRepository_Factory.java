/*
 * Supplies MenuRepository instances for Dagger injection from one shared factory object.
 */
package com.briletia.taxidriver.home.activity;

import dagger.internal.Factory;

public final class MenuRepository_Factory implements Factory<MenuRepository> {
  /**
   * Only this factory is a single instance. get() still returns a new repository on each call.
   */
  private static final MenuRepository_Factory INSTANCE = new MenuRepository_Factory();

  public static MenuRepository_Factory getInstance() {
    return INSTANCE;
  }

  @Override
  public MenuRepository get() {
    return new MenuRepository();
  }

  public static MenuRepository newMenuRepository() {
    return new MenuRepository();
  }
}
