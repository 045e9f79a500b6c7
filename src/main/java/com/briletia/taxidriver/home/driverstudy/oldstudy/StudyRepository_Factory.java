/*
 * Creates StudyRepository objects for injection. The user repository provider is stored at
 * construction and asked once per get call. newInstance builds a repository directly from a given
 * UserRepository.
 */
package com.briletia.taxidriver.home.driverstudy.oldstudy;

import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyRepository_Factory implements Factory<StudyRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  public StudyRepository_Factory(Provider<UserRepository> mUserRepositoryProvider) {
    this.userRepositoryProvider = mUserRepositoryProvider;
  }

  public static StudyRepository_Factory create(Provider<UserRepository> mUserRepositoryProvider) {
    return new StudyRepository_Factory(mUserRepositoryProvider);
  }

  public static StudyRepository newInstance(UserRepository mUserRepository) {
    return new StudyRepository(mUserRepository);
  }

  @Override
  public StudyRepository get() {
    // Each get call returns a new repository, and nothing is cached here.
    return newInstance(userRepositoryProvider.get());
  }
}
