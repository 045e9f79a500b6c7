/*
 * Builds ResgiterWebPresenter instances for Dagger from three providers: the activity, the user
 * repository and the picture repository. get() asks each provider for a value and calls the
 * constructor, while newInstance calls the constructor with values the caller already holds.
 */
package com.briletia.taxiNewDriver.driver.module.web.common;

import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResgiterWebPresenter_Factory implements Factory<ResgiterWebPresenter> {
  private final Provider<RegisterWebActivity> mAndAndActivityProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PictureRepository> pictureRepositoryProvider;

  public ResgiterWebPresenter_Factory(Provider<RegisterWebActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PictureRepository> pictureRepositoryProvider) {
    this.mAndAndActivityProvider = activityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.pictureRepositoryProvider = pictureRepositoryProvider;
  }

  @Override
  public ResgiterWebPresenter get() {
    return new ResgiterWebPresenter(mAndAndActivityProvider.get(), userRepositoryProvider.get(), pictureRepositoryProvider.get());
  }

  /**
   * Only forwards its arguments to the constructor; no argument is checked for null here.
   */
  public static ResgiterWebPresenter_Factory create(
      Provider<RegisterWebActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PictureRepository> pictureRepositoryProvider) {
    return new ResgiterWebPresenter_Factory(activityProvider, userRepositoryProvider, pictureRepositoryProvider);
  }

  /** Proxies {@link ResgiterWebPresenter#ResgiterWebPresenter(RegisterWebActivity, UserRepository, PictureRepository)}. */
  public static ResgiterWebPresenter newInstance(RegisterWebActivity activity,
      UserRepository userRepository, PictureRepository pictureRepository) {
    return new ResgiterWebPresenter(activity, userRepository, pictureRepository);
  }
}
