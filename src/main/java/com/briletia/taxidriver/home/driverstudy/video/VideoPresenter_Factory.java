/*
 * Builds VideoPresenter instances for Dagger. The three providers given to create or the
 * constructor are kept, and each get call pulls one value from every provider in a fixed order
 * (player activity, user repository, file repository) and hands them to newInstance, which calls
 * the presenter constructor directly. Whether those values are new or shared objects is decided by
 * the providers' own scoping, not by this class.
 */
package com.briletia.taxidriver.home.driverstudy.video;

import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
  private final Provider<VideoStudyPlayerActivity> videoPlayerActivityProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public VideoPresenter_Factory(
      Provider<VideoStudyPlayerActivity> videoPlayerActivityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileRepository> mFileRepositoryProvider) {
    this.videoPlayerActivityProvider = videoPlayerActivityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileRepositoryProvider = mFileRepositoryProvider;
  }

  @Override
  public VideoPresenter get() {
    // Nothing is cached here, so a second get call builds a second presenter from freshly
    // requested provider values.
    return newInstance(
        videoPlayerActivityProvider.get(),
        userRepositoryProvider.get(),
        fileRepositoryProvider.get());
  }

  public static VideoPresenter_Factory create(
      Provider<VideoStudyPlayerActivity> videoPlayerActivityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileRepository> mFileRepositoryProvider) {
    return new VideoPresenter_Factory(videoPlayerActivityProvider, userRepositoryProvider, mFileRepositoryProvider);
  }

  public static VideoPresenter newInstance(
      VideoStudyPlayerActivity videoPlayerActivity, UserRepository userRepository,
      FileRepository mFileRepository) {
    return new VideoPresenter(videoPlayerActivity, userRepository, mFileRepository);
  }
}
