/*
 * Dagger factory for FeedbackPresenter. get() pulls one value from each of the three providers and
 * passes them to the constructor through newInstance, so each call builds a new presenter.
 * create() only wraps the providers, and newInstance lets callers build a presenter directly from
 * ready dependencies.
 */
package com.briletia.taxiNewDriver.driver.module.mine.help.feedback;

import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<PictureRepository> pictureRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeedBackFragment> viewProvider;

  public FeedbackPresenter_Factory(Provider<PictureRepository> pictureRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<FeedBackFragment> viewProvider) {
    this.pictureRepositoryProvider = pictureRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // Arguments go in the constructor's parameter order: picture repository, user repository, then
    // view.
    return newInstance(pictureRepositoryProvider.get(), userRepositoryProvider.get(), viewProvider.get());
  }

  public static FeedbackPresenter_Factory create(Provider<PictureRepository> pictureRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<FeedBackFragment> viewProvider) {
    return new FeedbackPresenter_Factory(pictureRepositoryProvider, userRepositoryProvider, viewProvider);
  }

  public static FeedbackPresenter newInstance(PictureRepository pictureRepository,
      UserRepository userRepository, FeedBackFragment view) {
    return new FeedbackPresenter(pictureRepository, userRepository, view);
  }
}
