/*
 * Gives OrderRouteActivity its Dagger Android injector. The module declares an activity-scoped
 * subcomponent as a child of the installing component and enters its factory in the injector map
 * under the activity's class.
 */
package app.di.android;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.route.OrderRouteActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OrderRouteActivityModule.OrderRouteActivitySubcomponent.class)
public abstract class OrderRouteActivityModule {

  /**
   * The activity's class is the map key. A component may hold only one factory per key, so this
   * must be the sole entry for OrderRouteActivity there.
   */
  @Binds
  @IntoMap
  @ClassKey(OrderRouteActivity.class)
  public abstract  AndroidInjector.Factory<?> bindInjectorFactory(
      OrderRouteActivitySubcomponent.OrderRouteActivitySubcomponentFactory factory);

  /**
   * This is the subcomponent whose creator and parent are specified in the the module
   * above.
   */
  @ActivityScope
  @Subcomponent
  public interface OrderRouteActivitySubcomponent
      extends AndroidInjector<OrderRouteActivity> {
    /**
     * The inherited create(OrderRouteActivity) method builds a fresh subcomponent for each
     * activity it injects.
     */
    @Subcomponent.Factory
    interface OrderRouteActivitySubcomponentFactory
        extends AndroidInjector.Factory<OrderRouteActivity> {
    }
  }
}
