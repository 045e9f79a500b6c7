package app.im;

import app.di.BaseAppComponent;

import com.briletia.base.dagger.scope.ApplicationScope;
import com.briletia.car.driver.pushlib.im.TimNewMsgNotifyClickDealWithActivity;

import dagger.Component;

@ApplicationScope
@Component(dependencies = BaseAppComponent.class)
public interface ActivityComponent {
  void inject(TimNewMsgNotifyClickDealWithActivity activity);
}
