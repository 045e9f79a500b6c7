/*
 * Sets the userRepository field of a TimNewMsgNotifyClickDealWithActivity from a provider. create
 * wraps the provider in an injector. injectMembers fetches one UserRepository per call and passes
 * it to the static setter, which other code can also call directly.
 */
package app.im;

import dagger.MembersInjector;

import com.briletia.car.driver.pushlib.im.TimNewMsgNotifyClickDealWithActivity;
import com.briletia.lib.data.user.UserRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimNewMsgNotifyClickDealWithActivityMembersInjector implements MembersInjector<TimNewMsgNotifyClickDealWithActivity> {
  public final Provider<UserRepository> userRepositoryProvider;

  public TimNewMsgNotifyClickDealWithActivityMembersInjector(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<TimNewMsgNotifyClickDealWithActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new TimNewMsgNotifyClickDealWithActivityMembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(TimNewMsgNotifyClickDealWithActivity instance) {
    // A fresh get() happens on every injection, so two activities share a repository only if the
    // provider returns the same object.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(TimNewMsgNotifyClickDealWithActivity instance,
      UserRepository userRepository) {
    // Plain field write with no null check.
    instance.userRepository = userRepository;
  }
}
