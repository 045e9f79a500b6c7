/*
 * Dagger factory that builds an OrderNotifyListPresenter from a fragment and the user, config and
 * order repositories. Each get call asks every provider for a value and creates a new presenter,
 * so the factory keeps no presenter of its own. newInstance does the same from values already at
 * hand, without providers. Argument order is fragment, user, config, order, matching the
 * presenter's constructor.
 */
package ordernotify;

import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListFragment;
import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListPresenter;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderNotifyListPresenterFactory implements Factory<OrderNotifyListPresenter> {
  /**
   * Supplies the fragment passed as the presenter's first constructor argument.
   */
  public final Provider<OrderNotifyListFragment> presenterProvider;
  public final Provider<UserRepository> userRepositoryProvider;
  public final Provider<ConfigRepository> configRepositoryProvider;
  public final Provider<OrderRepository> orderRepositoryProvider;
  
  public OrderNotifyListPresenterFactory(Provider<OrderNotifyListFragment> presenterProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<OrderRepository> orderRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static OrderNotifyListPresenterFactory create(Provider<OrderNotifyListFragment> presenterProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<OrderRepository> orderRepositoryProvider) {
    return new OrderNotifyListPresenterFactory(presenterProvider, userRepositoryProvider, configRepositoryProvider, orderRepositoryProvider);
  }

  public static OrderNotifyListPresenter newInstance(OrderNotifyListFragment presenter, UserRepository userRepository, ConfigRepository configRepository, OrderRepository orderRepository) {
    return new OrderNotifyListPresenter(presenter, userRepository, configRepository, orderRepository);
  }

  @Override
  public OrderNotifyListPresenter get() {
    // Providers are read in argument order, each once per call.
    return new OrderNotifyListPresenter(presenterProvider.get(), userRepositoryProvider.get(), configRepositoryProvider.get(), orderRepositoryProvider.get());
  }
}
