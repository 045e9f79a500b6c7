/*
 * Fills the injected fields of an OrderDetailFragment, including the ones declared on its base
 * classes. injectMembers first hands the Android injector and the presenter to the base-class
 * injectors, then sets the fragment's own user repository and map manager fields. Each call asks
 * every provider for a value, so the fragment gets whatever presenter presenterProvider returns at
 * that moment.
 */
package com.briletia.car.driver.order.detail;

import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OrderDetailFragment_MembersInjector implements MembersInjector<OrderDetailFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<OrderDetailPresenter> presenterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  /**
   * Holds providers rather than values, so nothing is resolved until injectMembers runs.
   */
  public OrderDetailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OrderDetailPresenter> presenterProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<AMapManager> mAMapManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = mUserRepositoryProvider;
    this.aMapManagerProvider = mAMapManagerProvider;
  }

  public static MembersInjector<OrderDetailFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OrderDetailPresenter> presenterProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<AMapManager> mAMapManagerProvider) {
    return new OrderDetailFragment_MembersInjector(androidInjectorProvider, presenterProvider, mUserRepositoryProvider, mAMapManagerProvider);
  }

  @Override
  public void injectMembers(OrderDetailFragment instance) {
    // The two base-class setters run first, so the Android injector and presenter are in place
    // before the fragment's own fields are assigned.
    BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAMapManager(instance, aMapManagerProvider.get());
  }

  /**
   * These are direct field writes with no null check, so a null from a provider leaves the field
   * null.
   */
  public static void injectUserRepository(OrderDetailFragment instance,
      UserRepository mUserRepository) {
    instance.userRepository = mUserRepository;
  }

  public static void injectAMapManager(OrderDetailFragment instance, AMapManager mAMapManager) {
    instance.aMapManager = mAMapManager;
  }
}
