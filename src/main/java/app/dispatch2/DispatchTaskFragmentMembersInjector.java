/*
 * Dagger members injector for the dispatch task fragment. injectMembers gives the fragment its
 * Android injector through the dialog injector helper, then fills both the base MVP presenter
 * field and the fragment's own presenter2 field from the same provider.
 */
package app.dispatch2;

import app.base.BaseDaggerDialogInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import com.briletia.car.driver.order.route.sctx.DispatchSCTXPresenter;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DispatchTaskFragmentMembersInjector implements MembersInjector<DispatchTaskFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<DispatchSCTXPresenter> presenterProvider;

  public DispatchTaskFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchSCTXPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DispatchTaskFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchSCTXPresenter> presenterProvider) {
    return new DispatchTaskFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DispatchTaskFragment instance) {
    BaseDaggerDialogInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
    // The provider is asked a second time here. Whether presenter2 and the base field hold the
    // same presenter depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so it works without an injector instance; it writes the public presenter2 field
   * directly.
   */
  public static void injectPresenter(DispatchTaskFragment instance,
      DispatchSCTXPresenter presenter) {
    instance.presenter2 = presenter;
  }
}
