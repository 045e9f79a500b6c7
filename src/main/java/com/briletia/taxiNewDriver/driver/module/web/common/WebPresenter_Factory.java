/*
 * Builds WebPresenter instances for Dagger from six providers, one per constructor argument. The
 * providers are only stored when the factory is made. Each get() resolves all six and constructs a
 * new presenter, so no instance is cached here. create makes the factory, and newInstance builds a
 * presenter directly from ready objects without providers.
 */
package com.briletia.taxiNewDriver.driver.module.web.common;

import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  /**
   * Held as providers rather than values, so each dependency is resolved only when get() is
   * called.
   */
  private final Provider<WebActivity> activityProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  private final Provider<PictureRepository> pictureRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public WebPresenter_Factory(
      Provider<WebActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<PictureRepository> pictureRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.aMapManagerProvider = aMapManagerProvider;
    this.pictureRepositoryProvider = pictureRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public WebPresenter get() {
    // Arguments are resolved in the constructor's order: activity, user repository, map manager,
    // picture, file and order repository.
    return new WebPresenter(
        activityProvider.get(),
        userRepositoryProvider.get(),
        aMapManagerProvider.get(),
        pictureRepositoryProvider.get(),
        fileRepositoryProvider.get(),
        orderRepositoryProvider.get());
  }

  public static WebPresenter_Factory create(
      Provider<WebActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<PictureRepository> pictureRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // Only wraps the given providers; nothing is resolved until get().
    return new WebPresenter_Factory(
        activityProvider,
        userRepositoryProvider,
        aMapManagerProvider,
        pictureRepositoryProvider,
        fileRepositoryProvider,
        orderRepositoryProvider);
  }

  /** Proxies {@link WebPresenter#WebPresenter(WebActivity, UserRepository, AMapManager, PictureRepository, FileRepository, OrderRepository)}. */
  public static WebPresenter newInstance(
      WebActivity webActivity,
      UserRepository userRepository,
      AMapManager aMapManager,
      PictureRepository pictureRepository,
      FileRepository fileRepository,
      OrderRepository orderRepository) {
    // Same construction as get(), for callers that already hold the dependencies.
    return new WebPresenter(
        webActivity,
        userRepository,
        aMapManager,
        pictureRepository,
        fileRepository,
        orderRepository);
  }
}
