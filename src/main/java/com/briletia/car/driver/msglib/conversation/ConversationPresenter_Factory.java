/*
 * Builds ConversationPresenter instances from three providers: the fragment that serves as the
 * view, the user repository and the config repository. create only wraps the providers, get draws
 * one value from each on every call, and newInstance builds a presenter from values the caller
 * already holds; both pass arguments in the order view, user, config.
 */
package com.briletia.car.driver.msglib.conversation;

import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationPresenter_Factory implements Factory<ConversationPresenter> {
  private final Provider<ConversationFragment> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public ConversationPresenter_Factory(Provider<ConversationFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static ConversationPresenter_Factory create(Provider<ConversationFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new ConversationPresenter_Factory(viewProvider, userRepositoryProvider, configRepositoryProvider);
  }

  /**
   * Bypasses providers entirely, for callers that already hold the fragment and both repositories.
   */
  public static ConversationPresenter newInstance(ConversationFragment view,
      UserRepository userRepository, ConfigRepository configRepository) {
    return new ConversationPresenter(view, userRepository, configRepository);
  }

  @Override
  public ConversationPresenter get() {
    // Creates a new presenter on every call and keeps no instance, so any sharing must come from
    // how this factory is scoped where it is used.
    return new ConversationPresenter(viewProvider.get(), userRepositoryProvider.get(), configRepositoryProvider.get());
  }
}
