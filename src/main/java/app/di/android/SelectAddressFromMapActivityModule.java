/*
 * Registers SelectAddressFromMapActivity with Dagger's Android injection. An activity-scoped
 * subcomponent is declared as a child of the installing component, and its factory goes into the
 * class-keyed injector map, giving each activity instance its own subcomponent.
 */
package app.di.android;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.point.SelectAddressFromMapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponents attribute takes an array. The single class here is written in braces, which
 * means the same as the bare form used in the other modules.
 */
@Module(subcomponents = {SelectAddressFromMapActivityModule.SelectAddressFromMapActivitySubcomponent.class})
public abstract class SelectAddressFromMapActivityModule {
  // Binds the factory under SelectAddressFromMapActivity's class. The parameter named builder
  // holds a factory.
  @Binds
  @IntoMap
  @ClassKey(SelectAddressFromMapActivity.class)
  public abstract AndroidInjector.Factory<?> bindInjectorFactory(SelectAddressFromMapActivitySubcomponent.SelectAddressFromMapActivitySubcomponentFactory builder);

  /**
   * This is the subcomponent whose creator and parent are specified in the the module
   * above.
   */
  @ActivityScope
  @Subcomponent
  public interface SelectAddressFromMapActivitySubcomponent
      extends AndroidInjector<SelectAddressFromMapActivity> {
    /**
     * The inherited create method takes the activity and returns a new subcomponent.
     */
    @Subcomponent.Factory
    interface SelectAddressFromMapActivitySubcomponentFactory
        extends AndroidInjector.Factory<SelectAddressFromMapActivity> {
    }
  }
}
