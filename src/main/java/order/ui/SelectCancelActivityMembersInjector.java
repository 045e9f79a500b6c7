/*
 * Injects a SelectCancelActivity's Android injector and presenter, each pulled from its provider
 * when injectMembers runs. The field writes happen in base activity helper classes, not here, and
 * construction or create only store the providers.
 */
package order.ui;

import app.base.BaseDaggerActivityInjector;
import app.mvp.injection.BaseMvpActivityInjector;

import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActPresenter;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCancelActivityMembersInjector implements MembersInjector<SelectCancelActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  public final Provider<SelectCancelActPresenter> presenterProvider;

  public SelectCancelActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<SelectCancelActPresenter> presenterProvider) {
    this.injectorProvider = injectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectCancelActivity> create(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<SelectCancelActPresenter> presenterProvider) {
    return new SelectCancelActivityMembersInjector(injectorProvider, presenterProvider);
  }

  /**
   * The Android injector is set before the presenter, and both providers are read only within this
   * call.
   */
  @Override
  public void injectMembers(SelectCancelActivity instance) {
    BaseDaggerActivityInjector.injectAndroidInjector(instance, injectorProvider.get());
    BaseMvpActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
