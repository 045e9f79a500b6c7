/*
 * Sets SocketServer's userRepository field from a Provider, with one get() per injectMembers call.
 * The static injectUserRepository does the plain field write and can also be called with a
 * repository already in hand.
 */
package app.di2;

import com.briletia.lib.data.user.UserRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SocketServerMembersInjector implements MembersInjector<SocketServer> {
  public final Provider<UserRepository> userRepositoryProvider;

  public SocketServerMembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SocketServer> create(Provider<UserRepository> userRepositoryProvider) {
    return new SocketServerMembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(SocketServer instance) {
    // Calls get() each time; whether the same repository comes back depends on the provider's
    // scope.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(SocketServer instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
