/*
 * Builds MelreTraPresenter instances for dependency injection. get takes the view fragment and the
 * user repository from their providers and passes them to newInstance, which calls the presenter's
 * constructor. newInstance can also be called directly when both arguments are already at hand.
 */
package app.melretra.inject;

import com.briletia.adriver.module.maintenance.fhistory.MelreTraFragment;
import com.briletia.adriver.module.maintenance.fhistory.MelreTraPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MelreTraPresenterFactory implements Factory<MelreTraPresenter> {
  /**
   * Supplies the fragment passed to the presenter as its view.
   */
  public final Provider<MelreTraFragment> viewProvider;

  /**
   * Supplies the repository handed to each new presenter; it is read once per get call.
   */
  public final Provider<UserRepository> userRepositoryProvider;

  public MelreTraPresenterFactory(Provider<MelreTraFragment> viewProvider, Provider<UserRepository> userRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MelreTraPresenterFactory create(Provider<MelreTraFragment> viewProvider, Provider<UserRepository> userRepositoryProvider) {
    return new MelreTraPresenterFactory(viewProvider, userRepositoryProvider);
  }

  /**
   * The view comes first and the repository second, matching the order of the presenter
   * constructor's parameters.
   */
  public static MelreTraPresenter newInstance(MelreTraFragment view,
      UserRepository userRepository) {
    return new MelreTraPresenter(view, userRepository);
  }

  @Override
  public MelreTraPresenter get() {
    // Nothing is cached: every get() constructs a fresh MelreTraPresenter.
    return newInstance(viewProvider.get(), userRepositoryProvider.get());
  }
}
