/*
 * Creates AccidentHistoryPresenter instances from a fragment and a user repository. get() pulls
 * both from their providers and builds a new presenter on every call; newInstance builds one from
 * values the caller already has.
 */
package adriver.accident;

import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccidentHistoryPresenterFactory implements Factory<AccidentHistoryPresenter> {
  public final Provider<AccidentHistoryFragment> fragmentProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public AccidentHistoryPresenterFactory(Provider<AccidentHistoryFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static AccidentHistoryPresenterFactory create(
      Provider<AccidentHistoryFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AccidentHistoryPresenterFactory(fragmentProvider, userRepositoryProvider);
  }

  public static AccidentHistoryPresenter newInstance(AccidentHistoryFragment fragment,
      UserRepository userRepository) {
    // Same construction as get(), but with no providers involved.
    return new AccidentHistoryPresenter(fragment, userRepository);
  }

  @Override
  public AccidentHistoryPresenter get() {
    return new AccidentHistoryPresenter(fragmentProvider.get(), userRepositoryProvider.get());
  }
}
