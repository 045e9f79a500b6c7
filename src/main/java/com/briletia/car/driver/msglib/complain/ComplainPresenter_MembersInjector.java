/*
 * Sets ComplainPresenter's public complainRepository field. injectMembers takes the value from its
 * provider. The static injectComplainRepository takes a given value, and ComplainPresenter_Factory
 * uses it right after constructing the presenter.
 */
package com.briletia.car.driver.msglib.complain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComplainPresenter_MembersInjector implements MembersInjector<ComplainPresenter> {
  private final Provider<ComplainRepository> complainRepositoryProvider;

  public ComplainPresenter_MembersInjector(
      Provider<ComplainRepository> complainRepositoryProvider) {
    this.complainRepositoryProvider = complainRepositoryProvider;
  }

  public static MembersInjector<ComplainPresenter> create(
      Provider<ComplainRepository> complainRepositoryProvider) {
    return new ComplainPresenter_MembersInjector(complainRepositoryProvider);
  }

  public static void injectComplainRepository(ComplainPresenter instance,
      ComplainRepository complainRepository) {
    instance.complainRepository = complainRepository;
  }

  @Override
  public void injectMembers(ComplainPresenter instance) {
    injectComplainRepository(instance, complainRepositoryProvider.get());
  }
}
