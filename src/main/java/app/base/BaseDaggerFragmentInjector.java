/*
 * Fills a BaseBottomSheetFragment's androidInjector from a provider of DispatchingAndroidInjector.
 * The provider is held rather than its value, so each injectMembers call asks it again and passes
 * the result to the static injectAndroidInjector. Whether repeated calls yield the same injector
 * depends on how that provider is bound.
 */
package app.base;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Despite its name, this targets BaseBottomSheetFragment and writes its androidInjector field.
 */
public final class BaseDaggerFragmentInjector implements MembersInjector<BaseBottomSheetFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  public BaseDaggerFragmentInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector) {
    this.androidInjector = androidInjector;
  }

  public static MembersInjector<BaseBottomSheetFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjector) {
    return new BaseDaggerFragmentInjector(androidInjector);
  }

  public static void injectAndroidInjector(BaseBottomSheetFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  @Override
  public void injectMembers(BaseBottomSheetFragment instance) {
    injectAndroidInjector(instance, androidInjector.get());
  }
}
