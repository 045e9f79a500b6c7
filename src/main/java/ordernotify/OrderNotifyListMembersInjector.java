/*
 * Dagger members injector for OrderNotifyListFragment: injectMembers takes one value from each
 * provider and sets the Android injector and then the presenter on the fragment through the base
 * classes' static injectors. create is a static shortcut for the constructor.
 */
package ordernotify;

import app.base.BaseDaggerDialogInjector;
import app.mvp.injection.BaseMvpPresenterInjector;

import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListFragment;
import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OrderNotifyListMembersInjector implements MembersInjector<OrderNotifyListFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> injectorProvider;
  public final Provider<OrderNotifyListPresenter> presenterProvider;
  
  public OrderNotifyListMembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<OrderNotifyListPresenter> presenterProvider) {
    this.injectorProvider = injectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderNotifyListFragment> create(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<OrderNotifyListPresenter> presenterProvider) {
    return new OrderNotifyListMembersInjector(injectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderNotifyListFragment instance) {
    // Each provider's get is called once per injection, injector first, presenter second.
    BaseDaggerDialogInjector.injectAndroidInjector(instance, injectorProvider.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
