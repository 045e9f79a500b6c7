/*
 * Dagger members injector for HeatMapFragment. injectMembers() takes the dispatching Android
 * injector and a HeatMapPresenter from its providers and passes them to the dialog base injector
 * and the MVP presenter injector.
 */
package heatmap;

import app.base.BaseDaggerDialogInjector;

import com.briletia.adriver.module.heatmap.HeatMapFragment;
import com.briletia.adriver.module.heatmap.HeatMapPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

public final class HeatMapView_MembersInjector implements MembersInjector<HeatMapFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<HeatMapPresenter> presenterProvider;

  public HeatMapView_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<HeatMapPresenter> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HeatMapFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<HeatMapPresenter> presenterProvider) {
    return new HeatMapView_MembersInjector(dispatchingInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HeatMapFragment instance) {
    // The Android injector is set first, then the presenter; whether the presenter is shared
    // depends on how its provider is bound.
    BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
