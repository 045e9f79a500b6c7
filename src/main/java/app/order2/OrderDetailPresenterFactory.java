/*
 * Dagger factory for OrderDetailPresenter. get reads the view and the order repository from their
 * providers and passes both to the presenter constructor. newInstance does the same with values
 * supplied directly.
 */
package app.order2;

import com.briletia.car.driver.order.detail.OrderDetailFragment;
import com.briletia.car.driver.order.detail.OrderDetailPresenter;
import com.briletia.lib.data.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailPresenterFactory implements Factory<OrderDetailPresenter> {

    /**
     * Supplies the fragment that becomes the presenter's view.
     */
    public final Provider<OrderDetailFragment> viewProvider;

    public final Provider<OrderRepository> orderRepositoryProvider;

    public OrderDetailPresenterFactory(Provider<OrderDetailFragment> viewProvider, Provider<OrderRepository> orderRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    public static OrderDetailPresenterFactory create(Provider<OrderDetailFragment> viewProvider, Provider<OrderRepository> orderRepositoryProvider) {
        return new OrderDetailPresenterFactory(viewProvider, orderRepositoryProvider);
    }

    public static OrderDetailPresenter newInstance(OrderDetailFragment view, OrderRepository orderRepository) {
        return new OrderDetailPresenter(view, orderRepository);
    }

    @Override
    public OrderDetailPresenter get() {
        // Builds a new presenter on every call and caches nothing here; both providers are queried
        // again each time.
        return new OrderDetailPresenter(viewProvider.get(), orderRepositoryProvider.get());
    }
}
