/*
 * Dagger factory for HeatMapPresenter. It keeps providers for the fragment, the user repository
 * and the order repository, and get() draws from all three to build a presenter through
 * newInstance.
 */
package heatmap;

import com.briletia.adriver.module.heatmap.HeatMapFragment;
import com.briletia.adriver.module.heatmap.HeatMapPresenter;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeatMapPresenter_Factory implements Factory<HeatMapPresenter> {
  public final Provider<HeatMapFragment> viewProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public HeatMapPresenter_Factory(
      Provider<HeatMapFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static HeatMapPresenter_Factory create(
      Provider<HeatMapFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new HeatMapPresenter_Factory(viewProvider, userRepositoryProvider, orderRepositoryProvider);
  }

  /**
   * Builds a presenter directly from the given values without the providers; get() also goes
   * through here, so both paths construct it the same way.
   */
  public static HeatMapPresenter newInstance(HeatMapFragment view, UserRepository userRepository,
      OrderRepository orderRepository) {
    return new HeatMapPresenter(view, userRepository, orderRepository);
  }

  @Override
  public HeatMapPresenter get() {
    // Builds a new presenter on every call, fetching the arguments in constructor order: view,
    // user repository, order repository.
    return newInstance(viewProvider.get(), userRepositoryProvider.get(), orderRepositoryProvider.get());
  }
}
