/*
 * Fills OrderRepository's mAMapManager field: each injectMembers call asks the Provider for a
 * value and hands it to the static helper that assigns it.
 */
package com.briletia.lib.data.order;

import com.briletia.lib.data.amap.AMapManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderRepository_MembersInjector implements MembersInjector<OrderRepository> {
  private final Provider<AMapManager> mAMapManagerProvider;

  public OrderRepository_MembersInjector(Provider<AMapManager> mAMapManagerProvider) {
    this.mAMapManagerProvider = mAMapManagerProvider;
  }

  public static MembersInjector<OrderRepository> create(
      Provider<AMapManager> mAMapManagerProvider) {
    return new OrderRepository_MembersInjector(mAMapManagerProvider);
  }

  @Override
  public void injectMembers(OrderRepository instance) {
    injectMAMapManager(instance, mAMapManagerProvider.get());
  }

  /**
   * Assigns the field directly, so mAMapManager must stay non-private and in this package; a null
   * argument is stored as given.
   */
  public static void injectMAMapManager(OrderRepository instance, AMapManager mAMapManager) {
    instance.mAMapManager = mAMapManager;
  }
}
