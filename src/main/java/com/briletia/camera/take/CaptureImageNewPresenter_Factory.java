/*
 * Builds CaptureImageNewPresenter instances from five providers, one per constructor argument.
 * create and the constructor only store the providers. get pulls a value from every provider on
 * each call and passes them to newInstance, which calls the presenter constructor directly.
 * Because of that direct call, each get returns a new presenter.
 */
package com.briletia.camera.take;

import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.h5.H5Repository;
import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaptureImageNewPresenter_Factory implements Factory<CaptureImageNewPresenter> {
  private final Provider<CaptureImageNewActivity> activityProvider;

  private final Provider<H5Repository> h5RepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  private final Provider<PictureRepository> pictureRepositoryProvider;

  public CaptureImageNewPresenter_Factory(Provider<CaptureImageNewActivity> activityProvider,
      Provider<H5Repository> h5RepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<PictureRepository> pictureRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.h5RepositoryProvider = h5RepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.aMapManagerProvider = aMapManagerProvider;
    this.pictureRepositoryProvider = pictureRepositoryProvider;
  }

  public static CaptureImageNewPresenter_Factory create(
      Provider<CaptureImageNewActivity> activityProvider,
      Provider<H5Repository> h5RepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<PictureRepository> pictureRepositoryProvider) {
    return new CaptureImageNewPresenter_Factory(activityProvider, h5RepositoryProvider, userRepositoryProvider, aMapManagerProvider, pictureRepositoryProvider);
  }

  /**
   * Lets callers build the presenter from ready values without going through providers.
   */
  public static CaptureImageNewPresenter newInstance(CaptureImageNewActivity activity,
      H5Repository h5Repository, UserRepository userRepository, AMapManager aMapRepository,
      PictureRepository pictureRepository) {
    return new CaptureImageNewPresenter(activity, h5Repository, userRepository, aMapRepository, pictureRepository);
  }

  @Override
  public CaptureImageNewPresenter get() {
    // Argument order follows the presenter constructor: activity, H5 repository, user repository,
    // map manager, picture repository.
    return newInstance(activityProvider.get(), h5RepositoryProvider.get(), userRepositoryProvider.get(), aMapManagerProvider.get(), pictureRepositoryProvider.get());
  }
}
