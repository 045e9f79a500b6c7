/*
 * Dagger factory for OrderEvaluatePresenter. Each get call asks its providers for a fragment, an
 * order repository and a user repository, then constructs a new presenter, so this factory caches
 * no instance. newInstance builds a presenter from values that are already resolved, without using
 * the providers.
 */
package evaluate;

import com.briletia.car.driver.order.evaluate.OrderEvaluateFragment;
import com.briletia.car.driver.order.evaluate.OrderEvaluatePresenter;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEvaluatePresenter_Factory implements Factory<OrderEvaluatePresenter> {
  public final Provider<OrderEvaluateFragment> viewProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public OrderEvaluatePresenter_Factory(
      Provider<OrderEvaluateFragment> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static OrderEvaluatePresenter_Factory create(
      Provider<OrderEvaluateFragment> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrderEvaluatePresenter_Factory(viewProvider, orderRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Constructs a presenter directly from resolved dependencies; it is independent of any factory
   * instance.
   */
  public static OrderEvaluatePresenter newInstance(OrderEvaluateFragment view,
      OrderRepository orderRepository, UserRepository userRepository) {
    return new OrderEvaluatePresenter(view, orderRepository, userRepository);
  }

  @Override
  public OrderEvaluatePresenter get() {
    // The providers are queried in constructor order on every call, and every call returns a
    // distinct presenter.
    return new OrderEvaluatePresenter(viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get());
  }
}
