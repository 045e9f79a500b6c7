package app.melretra.inject;

import app.base.BaseDaggerDialogInjector;

import com.briletia.adriver.module.maintenance.fhistory.MelreTraFragment;
import com.briletia.adriver.module.maintenance.fhistory.MelreTraPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import app.mvp.injection.BaseMvpPresenterInjector;

import javax.inject.Provider;

/**
 * Fills two inherited fields of MelreTraFragment: the android injector and the presenter.
 */
public final class MelreTraFragmentInjector implements MembersInjector<MelreTraFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;

  public final Provider<MelreTraPresenter> presenter;

  public MelreTraFragmentInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<MelreTraPresenter> presenter) {
    this.dispatchingInjector = dispatchingInjector;
    this.presenter = presenter;
  }

  public static MembersInjector<MelreTraFragment> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<MelreTraPresenter> presenter) {
    return new MelreTraFragmentInjector(dispatchingInjector, presenter);
  }

  @Override
  public void injectMembers(MelreTraFragment instance) {
    BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingInjector.get());
    // When backed by MelreTraPresenterFactory, each injection builds a new presenter, so
    // injecting the same fragment twice replaces it.
    BaseMvpPresenterInjector.injectPresenter(instance, presenter.get());
  }
}
