package com.briletia.car.driver.order.detail;

import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unlike the bill-end presenter, this one takes the map manager as a constructor argument, so it
 * is available during construction.
 */
public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final Provider<OrderDetailFragment> fragmentProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public OrderDetailPresenter_Factory(Provider<OrderDetailFragment> fragmentProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<OrderRepository> mOrderRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.aMapManagerProvider = aMapManagerProvider;
    this.userRepositoryProvider = mUserRepositoryProvider;
    this.orderRepositoryProvider = mOrderRepositoryProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    // The two repositories are still null while the constructor runs; they are set only after it
    // returns.
    OrderDetailPresenter instance = newInstance(fragmentProvider.get(), aMapManagerProvider.get());
    OrderDetailPresenter_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    OrderDetailPresenter_MembersInjector.injectOrderRepository(instance, orderRepositoryProvider.get());
    return instance;
  }

  public static OrderDetailPresenter_Factory create(Provider<OrderDetailFragment> fragmentProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<OrderRepository> mOrderRepositoryProvider) {
    return new OrderDetailPresenter_Factory(fragmentProvider, aMapManagerProvider, mUserRepositoryProvider, mOrderRepositoryProvider);
  }

  /**
   * Needs both the view and the map manager; the repositories are injected afterwards.
   */
  public static OrderDetailPresenter newInstance(OrderDetailFragment view,
      AMapManager aMapManager) {
    return new OrderDetailPresenter(view, aMapManager);
  }
}
