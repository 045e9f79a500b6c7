package com.briletia.lib.receiver;

import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkChangeReceiver_MembersInjector implements MembersInjector<NetworkChangeReceiver> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NetworkChangeReceiver_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<NetworkChangeReceiver> create(Provider<UserRepository> userRepositoryProvider) {
    return new NetworkChangeReceiver_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(NetworkChangeReceiver instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(NetworkChangeReceiver instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
