/*
 * Registers DispatchTaskActivity with Dagger's Android injection. The module declares an
 * activity-scoped subcomponent as a child of whichever component installs it. It then binds that
 * subcomponent's factory into the class-keyed injector map, so injecting the activity creates its
 * own subcomponent.
 */
package app.di.android;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.dispatch.DispatchTaskActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @Description: 派单页面
 */
@Module(subcomponents = DispatchTaskActivityModule.DispatchTaskActivitySubcomponent.class)
public abstract class DispatchTaskActivityModule {
  @Binds
  @IntoMap
  @ClassKey(DispatchTaskActivity.class)
  public abstract AndroidInjector.Factory<?> bindInjectorFactory(DispatchTaskActivitySubcomponent.DispatchTaskActivitySubcomponentFactory builder);

  /**
   * This is the subcomponent whose creator and parent are specified in the the module
   * above.
   */
  @ActivityScope
  @Subcomponent
  public interface DispatchTaskActivitySubcomponent extends AndroidInjector<DispatchTaskActivity> {
    /**
     * The inherited create(DispatchTaskActivity) returns a fresh subcomponent on each call. That
     * is why an ActivityScope binding lives once per activity instance, not once per app.
     */
    @Subcomponent.Factory
    interface DispatchTaskActivitySubcomponentFactory
        extends AndroidInjector.Factory<DispatchTaskActivity> {
    }
  }
}
