/*
 * Sets the androidInjector field of a BaseDaggerActivity from a provider. injectMembers takes one
 * injector from the provider on each call and passes it to the static injectAndroidInjector. Other
 * injectors, such as the one for MelreTraActivity, call that static method directly to fill the
 * same inherited field.
 */
package app.base;

import com.briletia.base.dagger.BaseDaggerActivity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseDaggerActivityInjector implements MembersInjector<BaseDaggerActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  public BaseDaggerActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector) {
    this.androidInjector = androidInjector;
  }

  public static MembersInjector<BaseDaggerActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjector) {
    return new BaseDaggerActivityInjector(androidInjector);
  }

  public static void injectAndroidInjector(BaseDaggerActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  @Override
  public void injectMembers(BaseDaggerActivity instance) {
    injectAndroidInjector(instance, androidInjector.get());
  }
}
