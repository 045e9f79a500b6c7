/*
 * Has Dagger generate injectors for the order-flow activities listed below, with no hand-written
 * subcomponents. For each annotated method, Dagger creates an activity-scoped subcomponent and its
 * factory, and binds that factory in the class-keyed injector map. The module also declares
 * HomeActivityNewSubcomponent as a child of whatever component installs it.
 */
package app.di.android;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.dispatch.DispatchTaskActivity;
import com.briletia.car.driver.order.evaluate.OrderEvaluateActivity;
import com.briletia.car.driver.order.point.SelectAddressActivity;
import com.briletia.car.driver.order.point.SelectAddressFromMapActivity;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapActivity;
import com.briletia.car.driver.order.route.NaviActivity;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.car.driver.order.setting.grab.AppointGrabOrderSettingActivity;
import com.briletia.car.driver.order.setting.traffcon.TrafficControlSettingActivity;

import com.briletia.car.driver.home.HomeActivityNewModule.HomeActivityNewSubcomponent;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * This subcomponents entry stands apart from the generated injectors below. It only makes
 * HomeActivityNewSubcomponent a child of the installing component.
 */
@Module(subcomponents = HomeActivityNewSubcomponent.class)
public abstract class OrderActivityModule {
  @ActivityScope
  @ContributesAndroidInjector()
  public abstract OrderRouteActivity orderRouteInjector();

  @ActivityScope
  @ContributesAndroidInjector()
  public abstract NaviActivity naviInjector();

  @ActivityScope
  @ContributesAndroidInjector()
  public abstract SelectAddressActivity selectAddressInjector();

  @ActivityScope
  @ContributesAndroidInjector()
  public abstract SelectCancelActivity selectCancelInjector();

  @ActivityScope
  @ContributesAndroidInjector()
  public abstract SelectFromMapActivity selectFromMapInjector();

  @ActivityScope
  @ContributesAndroidInjector()
  public abstract SelectAddressFromMapActivity selectAddressFromMapInjector();

  @ActivityScope
  @ContributesAndroidInjector()
  public abstract AppointGrabOrderSettingActivity appointGrabOrderSettingInjector();

  @ActivityScope
  @ContributesAndroidInjector()
  public abstract OrderEvaluateActivity orderEvaluateInjector();

  @ActivityScope
  @ContributesAndroidInjector()
  public abstract DispatchTaskActivity dispatchTaskInjector();

  @ActivityScope
  @ContributesAndroidInjector()
  public abstract TrafficControlSettingActivity trafficControlSettingInjector();

  /**
   * Written without parentheses, which Dagger treats the same as the empty () above.
   */
  @ActivityScope
  @ContributesAndroidInjector
  public abstract PreOrderMapActivity preOrderMapInjector();
}
