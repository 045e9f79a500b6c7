/*
 * Writes a DispatchingAndroidInjector into the androidInjector field of a BaseInjectableFragment.
 * create wraps the provider in a new injector. injectMembers takes one value from that provider
 * per call and delegates to the static injectAndroidInjector, so the field is written in one place
 * whether it is reached through an instance or called statically.
 */
package app.base;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Despite its name, this targets BaseInjectableFragment; MelreTraFragmentInjector calls its
 * static helper.
 */
public final class BaseDaggerDialogInjector implements MembersInjector<BaseInjectableFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  public BaseDaggerDialogInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector) {
    this.androidInjector = androidInjector;
  }

  public static MembersInjector<BaseInjectableFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjector) {
    return new BaseDaggerDialogInjector(androidInjector);
  }

  public static void injectAndroidInjector(BaseInjectableFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  @Override
  public void injectMembers(BaseInjectableFragment instance) {
    injectAndroidInjector(instance, androidInjector.get());
  }
}
