/*
 * Supplies ZalvoViaPresenter for dependency injection in two ways: through a factory instance that
 * holds providers, or through the static provideZalvoViaPresenter, which builds a presenter from
 * values the caller has already resolved.
 */
package zalvovia;

import com.briletia.car.driver.order.setting.detect.ZalvoViaPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ZalvoViaPresenter from the fragment and the user repository. get() asks both providers
 * on every call and returns a new presenter each time.
 */
public final class ZalvoViaPresenterFactory implements Factory<ZalvoViaPresenter> {
  public final Provider<ZalvoViaDialogFragment> fragmentProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public ZalvoViaPresenterFactory(Provider<ZalvoViaDialogFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ZalvoViaPresenter get() {
    return new ZalvoViaPresenter(fragmentProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Only stores the providers; neither is asked for a value until get.
   */
  public static ZalvoViaPresenterFactory create(
      Provider<ZalvoViaDialogFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ZalvoViaPresenterFactory(fragmentProvider, userRepositoryProvider);
  }

  /**
   * Bypasses the providers entirely, so none of their lookups run; the result matches get with
   * these same values.
   */
  public static ZalvoViaPresenter provideZalvoViaPresenter(
      ZalvoViaDialogFragment fragment, UserRepository userRepository) {
    return new ZalvoViaPresenter(fragment, userRepository);
  }
}
