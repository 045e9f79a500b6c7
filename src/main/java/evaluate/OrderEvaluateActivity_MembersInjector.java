/*
 * Dagger members injector for OrderEvaluateActivity. It holds providers for the Android injector
 * and the user repository. Each injectMembers call takes one value from each provider and writes
 * it into the activity.
 */
package evaluate;

import app.base.BaseDaggerActivityInjector;
import com.briletia.car.driver.order.evaluate.OrderEvaluateActivity;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrderEvaluateActivity_MembersInjector implements MembersInjector<OrderEvaluateActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<UserRepository> userRepository;

  public OrderEvaluateActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserRepository> userRepository) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.userRepository = userRepository;
  }

  /**
   * Static factory that wraps the two providers; the values are only requested later, in
   * injectMembers.
   */
  public static MembersInjector<OrderEvaluateActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserRepository> userRepository) {
    return new OrderEvaluateActivity_MembersInjector(androidInjectorProvider, userRepository);
  }

  @Override
  public void injectMembers(OrderEvaluateActivity instance) {
    // The Android injector is set through the base class's helper, first; the repository field
    // is declared by the activity itself.
    BaseDaggerActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMUserRepository(instance, userRepository.get());
  }

  /**
   * Assigns the activity's mUserRepository field directly, so the field must stay accessible from
   * this package.
   */
  public static void injectMUserRepository(OrderEvaluateActivity instance, UserRepository mUserRepository) {
    instance.mUserRepository = mUserRepository;
  }
}
