/*
 * Builds ComplainPresenter for Dagger in two steps. newInstance calls the constructor with the
 * fragment and both repositories, and then get sets complainRepository through
 * ComplainPresenter_MembersInjector. Each get call takes values from all four providers. The
 * static create and newInstance methods let callers build the factory or a presenter without
 * holding a factory instance.
 */
package com.briletia.car.driver.msglib.complain;

import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplainPresenter_Factory implements Factory<ComplainPresenter> {
  private final Provider<ComplainFragment> complainFragmentProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PictureRepository> pictureRepositoryProvider;

  private final Provider<ComplainRepository> complainRepositoryProvider;

  public ComplainPresenter_Factory(
      Provider<ComplainFragment> complainFragmentProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PictureRepository> pictureRepositoryProvider,
      Provider<ComplainRepository> complainRepositoryProvider) {
    this.complainFragmentProvider = complainFragmentProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.pictureRepositoryProvider = pictureRepositoryProvider;
    this.complainRepositoryProvider = complainRepositoryProvider;
  }

  public static ComplainPresenter_Factory create(
      Provider<ComplainFragment> complainFragmentProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PictureRepository> pictureRepositoryProvider,
      Provider<ComplainRepository> complainRepositoryProvider) {
    return new ComplainPresenter_Factory(
      complainFragmentProvider,
      userRepositoryProvider,
      pictureRepositoryProvider,
      complainRepositoryProvider
    );
  }

  public static ComplainPresenter newInstance(ComplainFragment view,
      UserRepository userRepository, PictureRepository pictureRepository) {
    return new ComplainPresenter(view, userRepository, pictureRepository);
  }

  @Override
  public ComplainPresenter get() {
    ComplainPresenter instance =
    newInstance(
        complainFragmentProvider.get(),
        userRepositoryProvider.get(),
        pictureRepositoryProvider.get()
    );
    // This step must follow construction, because complainRepository is a field and not a
    // constructor parameter.
    ComplainPresenter_MembersInjector.injectComplainRepository(instance, complainRepositoryProvider.get());
    return instance;
  }
}
