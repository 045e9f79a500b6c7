/*
 * Dagger members injector for OrderEvaluateFragment. Each injectMembers call fills three members:
 * the Android injector through a dialog base-class helper, the presenter through an MVP base-class
 * helper, and the fragment's own user repository field directly.
 */
package evaluate;

import app.base.BaseDaggerDialogInjector;
import app.mvp.injection.BaseMvpPresenterInjector;
import com.briletia.car.driver.order.evaluate.OrderEvaluateFragment;
import com.briletia.car.driver.order.evaluate.OrderEvaluatePresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrderEvaluateView_MembersInjector implements MembersInjector<OrderEvaluateFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<OrderEvaluatePresenter> presenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public OrderEvaluateView_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OrderEvaluatePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<OrderEvaluateFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OrderEvaluatePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrderEvaluateView_MembersInjector(androidInjectorProvider, presenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(OrderEvaluateFragment instance) {
    // The base-class members are set first and the fragment's own field last. Each provider is
    // queried once per call, so if presenterProvider builds new instances, as
    // OrderEvaluatePresenter_Factory.get does, each injection gets a fresh presenter.
    BaseDaggerDialogInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the fragment's userRepository field directly; other generated code can call it without
   * going through the providers.
   */
  public static void injectUserRepository(OrderEvaluateFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
