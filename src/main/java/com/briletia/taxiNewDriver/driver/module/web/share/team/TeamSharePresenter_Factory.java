/*
 * Dagger factory for TeamSharePresenter. get builds a new presenter on every call from whatever
 * the view and repository providers return, and newInstance lets callers construct one directly
 * from ready objects. No instance is cached here.
 */
package com.briletia.taxiNewDriver.driver.module.web.share.team;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamSharePresenter_Factory implements Factory<TeamSharePresenter> {
  private final Provider<TeamShareDialogFragment> viewProvider;

  private final Provider<TeamShareRepository> teamShareRepositoryProvider;

  public TeamSharePresenter_Factory(
      Provider<TeamShareDialogFragment> viewProvider,
      Provider<TeamShareRepository> teamShareRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.teamShareRepositoryProvider = teamShareRepositoryProvider;
  }

  public static TeamSharePresenter_Factory create(
      Provider<TeamShareDialogFragment> viewProvider,
      Provider<TeamShareRepository> teamShareRepositoryProvider) {
    return new TeamSharePresenter_Factory(viewProvider, teamShareRepositoryProvider);
  }

  public static TeamSharePresenter newInstance(
      TeamShareDialogFragment view, TeamShareRepository teamShareRepository) {
    return new TeamSharePresenter(view, teamShareRepository);
  }

  /**
   * Both providers are read on each call, so two calls produce two presenters unless the providers
   * themselves share instances.
   */
  @Override
  public TeamSharePresenter get() {
    return newInstance(viewProvider.get(), teamShareRepositoryProvider.get());
  }
}
