/*
 * Sets the three injected fields on a BillEndNewPresenter that already exists. injectMembers reads
 * each provider once per call and assigns the map manager, then the order repository, then the
 * user repository. The static setters are also called one by one by the presenter's factory right
 * after construction.
 */
package com.briletia.car.driver.order.bill.end;

import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillEndNewPresenter_MembersInjector implements MembersInjector<BillEndNewPresenter> {
  private final Provider<AMapManager> aMapManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public BillEndNewPresenter_MembersInjector(Provider<AMapManager> mAMapManagerProvider,
      Provider<OrderRepository> mOrderRepositoryProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    this.aMapManagerProvider = mAMapManagerProvider;
    this.orderRepositoryProvider = mOrderRepositoryProvider;
    this.userRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<BillEndNewPresenter> create(
      Provider<AMapManager> mAMapManagerProvider,
      Provider<OrderRepository> mOrderRepositoryProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    return new BillEndNewPresenter_MembersInjector(mAMapManagerProvider, mOrderRepositoryProvider, mUserRepositoryProvider);
  }

  /**
   * Calling this again on the same presenter replaces the earlier values, since each setter is a
   * plain field write.
   */
  @Override
  public void injectMembers(BillEndNewPresenter instance) {
    injectAMapManager(instance, aMapManagerProvider.get());
    injectOrderRepository(instance, orderRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * None of the setters checks for null, so a provider that returns null leaves the matching field
   * null.
   */
  public static void injectAMapManager(BillEndNewPresenter instance, AMapManager mAMapManager) {
    instance.aMapManager = mAMapManager;
  }

  public static void injectOrderRepository(BillEndNewPresenter instance,
      OrderRepository mOrderRepository) {
    instance.orderRepository = mOrderRepository;
  }

  public static void injectUserRepository(BillEndNewPresenter instance,
      UserRepository mUserRepository) {
    instance.userRepository = mUserRepository;
  }
}
