/*
 * Makes PreOrderMapActivity injectable. It declares an activity-scoped subcomponent under the
 * installing component and maps that subcomponent's factory under the activity class, so each
 * injection creates a new subcomponent.
 */
package app.di.android;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @Description: 预约池页面
 */
@Module(subcomponents = PreOrderMapActivityModule.PreOrderMapActivitySubcomponent.class)
public abstract class PreOrderMapActivityModule {
  @Binds
  @IntoMap
  @ClassKey(PreOrderMapActivity.class)
  public abstract AndroidInjector.Factory<?> bindInjectorFactory(PreOrderMapActivitySubcomponent.PreOrderMapActivitySubcomponentFactory builder);

  /**
   * This is the subcomponent whose creator and parent are specified in the the module
   * above.
   */
  @ActivityScope
  @Subcomponent
  public interface PreOrderMapActivitySubcomponent
      extends AndroidInjector<PreOrderMapActivity> {
    /**
     * Has no body: create(PreOrderMapActivity) is inherited, and each call returns a new
     * subcomponent whose ActivityScope bindings belong to that one activity.
     */
    @Subcomponent.Factory
    interface PreOrderMapActivitySubcomponentFactory
        extends AndroidInjector.Factory<PreOrderMapActivity> {
    }
  }
}
