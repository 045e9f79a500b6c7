/*
 * Dagger factory for PayDepositRepository. create() always hands out one shared factory, while
 * get() and newInstance() build a new repository on every call and cache nothing.
 */
package com.briletia.lib.data.deposit;

import dagger.internal.Factory;

public final class PayDepositRepository_Factory implements Factory<PayDepositRepository> {
  private static final PayDepositRepository_Factory INSTANCE = new PayDepositRepository_Factory();

  @Override
  public PayDepositRepository get() {
    return new PayDepositRepository();
  }

  public static PayDepositRepository_Factory create() {
    return INSTANCE;
  }

  public static PayDepositRepository newInstance() {
    return new PayDepositRepository();
  }
}
