/*
 * Builds a BillEndNewPresenter for the dependency graph in two steps. It first constructs the
 * presenter with the fragment, then sets the map manager, order repository and user repository
 * fields through the members injector's static setters. Each get() asks all four providers again,
 * so whether instances are shared depends on how those providers are scoped.
 */
package com.briletia.car.driver.order.bill.end;

import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillEndNewPresenter_Factory implements Factory<BillEndNewPresenter> {
  private final Provider<BillEndNewFragment> fragmentProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public BillEndNewPresenter_Factory(Provider<BillEndNewFragment> fragmentProvider,
      Provider<AMapManager> mAMapManagerProvider,
      Provider<OrderRepository> mOrderRepositoryProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.aMapManagerProvider = mAMapManagerProvider;
    this.orderRepositoryProvider = mOrderRepositoryProvider;
    this.userRepositoryProvider = mUserRepositoryProvider;
  }

  @Override
  public BillEndNewPresenter get() {
    // The constructor takes only the view, so the repository fields stay null until the three
    // inject calls below have run.
    BillEndNewPresenter instance = newInstance(fragmentProvider.get());
    BillEndNewPresenter_MembersInjector.injectAMapManager(instance, aMapManagerProvider.get());
    BillEndNewPresenter_MembersInjector.injectOrderRepository(instance, orderRepositoryProvider.get());
    BillEndNewPresenter_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  public static BillEndNewPresenter_Factory create(Provider<BillEndNewFragment> fragmentProvider,
      Provider<AMapManager> mAMapManagerProvider,
      Provider<OrderRepository> mOrderRepositoryProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    return new BillEndNewPresenter_Factory(fragmentProvider, mAMapManagerProvider, mOrderRepositoryProvider, mUserRepositoryProvider);
  }

  /**
   * Creates the presenter without any field injection. A caller that uses this directly must set
   * the three fields itself before calling presenter methods that reach the repositories or map
   * manager.
   */
  public static BillEndNewPresenter newInstance(BillEndNewFragment view) {
    return new BillEndNewPresenter(view);
  }
}
