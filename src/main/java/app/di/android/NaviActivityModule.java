/*
 * Wires NaviActivity into Dagger's Android injection. It declares an activity-scoped child
 * subcomponent and maps its factory under the NaviActivity class, so injection builds one
 * subcomponent per activity.
 */
package app.di.android;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.route.NaviActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = NaviActivityModule.NaviActivitySubcomponent.class)
public abstract class NaviActivityModule
{
  /**
   * Puts the factory into the class-keyed map. Only one entry per class key may exist in a
   * component.
   */
  @Binds
  @IntoMap
  @ClassKey(NaviActivity.class)
  public abstract AndroidInjector.Factory<?> bindInjectorFactory(NaviActivitySubcomponent.NaviActivitySubcomponentFactory builder);

  /**
   * This is the subcomponent whose creator and parent are specified in the the module
   * above.
   */
  @ActivityScope
  @Subcomponent
  public interface NaviActivitySubcomponent extends AndroidInjector<NaviActivity>
  {
    /**
     * The empty body is enough: create(NaviActivity) comes from AndroidInjector.Factory and
     * returns a new subcomponent each time.
     */
    @Subcomponent.Factory
    interface NaviActivitySubcomponentFactory extends AndroidInjector.Factory<NaviActivity>{}
  }
}
