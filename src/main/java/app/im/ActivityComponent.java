/*
 * Dagger component that fills a TimNewMsgNotifyClickDealWithActivity from dependencies exposed by
 * BaseAppComponent, which it needs to be built.
 */
package app.im;

import com.briletia.lib.base.app.dagger.BaseAppComponent;

import com.briletia.base.dagger.scope.ApplicationScope;
import com.briletia.car.driver.pushlib.im.TimNewMsgNotifyClickDealWithActivity;

import dagger.Component;

@ApplicationScope
@Component(dependencies = BaseAppComponent.class)
public interface ActivityComponent {
  void inject(TimNewMsgNotifyClickDealWithActivity activity);
}
