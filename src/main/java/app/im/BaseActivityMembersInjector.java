/*
 * Copies three dependencies into a TimHelper: the user repository, the preference cache and the
 * config repository. injectMembers takes one value from each provider on every call and hands it
 * to the matching static setter. Each setter writes the TimHelper field directly. The setters can
 * also be called on their own, as DaggerAppComponent does.
 */
package app.im;

import app.common.PreferenceCache;
import dagger.MembersInjector;

import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.user.UserRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivityMembersInjector implements MembersInjector<TimHelper> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PreferenceCache> settingsProvider;

  public final Provider<ConfigRepository> configProvider;

  public BaseActivityMembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceCache> settingsProvider, Provider<ConfigRepository> configProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<TimHelper> create(
      Provider<UserRepository> userRepositoryProvider, Provider<PreferenceCache> settingsProvider,
      Provider<ConfigRepository> configProvider) {
    return new BaseActivityMembersInjector(userRepositoryProvider, settingsProvider, configProvider);
  }

  @Override
  public void injectMembers(TimHelper instance) {
    // A provider's get() runs once per injection, so whether two TimHelpers share a repository
    // depends on what the provider returns. Fields are set in a fixed order: user, preferences,
    // config.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSettingsRepository(instance, settingsProvider.get());
    injectConfigRepository(instance, configProvider.get());
  }

  // Writes the field with no check, so a null argument leaves the field null.
  public static void injectUserRepository(TimHelper instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSettingsRepository(TimHelper instance, PreferenceCache settings) {
    instance.preferenceCache = settings;
  }

  public static void injectConfigRepository(TimHelper instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
