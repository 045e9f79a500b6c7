/*
 * Dagger members injector for OrderDetailFragment. create or the constructor stores three
 * providers. injectMembers then pulls one value from each and writes them into the fragment in
 * order: the Android injector, then the presenter, then the user repository. The first two go
 * through the base-class injectors and the last through injectUserRepository.
 */
package app.order2;

import app.base.BaseDaggerDialogInjector;

import com.briletia.car.driver.order.detail.OrderDetailFragment;
import com.briletia.car.driver.order.detail.OrderDetailPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrderDetailMembersInjector implements MembersInjector<OrderDetailFragment> {

    public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;

    public final Provider<OrderDetailPresenter> presenterProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public OrderDetailMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<OrderDetailPresenter> presenterProvider, Provider<UserRepository> userRepositoryProvider) {
        this.dispatchingInjector = dispatchingInjector;
        this.presenterProvider = presenterProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<OrderDetailFragment> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<OrderDetailPresenter> presenterProvider, Provider<UserRepository> userRepositoryProvider) {
        return new OrderDetailMembersInjector(dispatchingInjector, presenterProvider, userRepositoryProvider);

    }

    /**
     * Writes the fragment's userRepository field directly, with the value exactly as given, null
     * included.
     */
    public static void injectUserRepository(OrderDetailFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    @Override
    public void injectMembers(OrderDetailFragment instance) {
        // Each provider is queried on every injectMembers call, so whether the fragment gets a
        // shared or a new object depends on that provider, not on this class.
        BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingInjector.get());
        BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
    }
}
