/*
 * Dagger factory for OrderRepository: create always returns one shared factory instance, while
 * each get call builds a new OrderRepository, so no repository is cached.
 */
package com.briletia.lib.data.order;

import dagger.internal.Factory;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private static final OrderRepository_Factory INSTANCE = new OrderRepository_Factory();

  public static OrderRepository_Factory create() {
    return INSTANCE;
  }

  public static OrderRepository newInstance() {
    return new OrderRepository();
  }

  @Override
  public OrderRepository get() {
    return newInstance();
  }
}
