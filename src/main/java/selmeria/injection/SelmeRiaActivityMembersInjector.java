/*
 * Fills the injected members of a SelmeRiaActivity for Dagger. injectMembers pulls one value from
 * each provider and hands it to the static injector helper of one of the two base activity types.
 * The Android injector is set before the presenter.
 */
package selmeria.injection;

import app.base.BaseDaggerActivityInjector;
import app.mvp.injection.BaseMvpActivityInjector;

import com.briletia.adriver.module.authorize.video.SelmeRiaActivity;
import com.briletia.adriver.module.authorize.video.SelmeRiaPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SelmeRiaActivityMembersInjector implements MembersInjector<SelmeRiaActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<SelmeRiaPresenter> presenterProvider;

  public SelmeRiaActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SelmeRiaPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelmeRiaActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SelmeRiaPresenter> presenterProvider) {
    return new SelmeRiaActivityMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SelmeRiaActivity instance) {
    // Each call asks the provider again, so whether the activity gets a fresh or a shared instance
    // depends on the scope of the provider's binding.
    BaseDaggerActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
