/*
 * Connects OrderEvaluateActivity to Dagger's Android injection. An activity-scoped subcomponent is
 * declared under the installing component, and its factory is mapped under the activity's class,
 * so each injected activity gets its own subcomponent.
 */
package app.di.android;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.evaluate.OrderEvaluateActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @Description: 评价页面
 */
@Module(subcomponents = OrderEvaluateActivityModule.OrderEvaluateActivitySubcomponent.class)
public abstract class OrderEvaluateActivityModule {
  /**
   * The binding adds the factory to the Map of AndroidInjector.Factory keyed by class. Looking up
   * OrderEvaluateActivity there yields this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(OrderEvaluateActivity.class)
  public abstract AndroidInjector.Factory<?> bindInjectorFactory(OrderEvaluateActivitySubcomponent.OrderEvaluateActivitySubcomponentFactory builder);

  /**
   * This is the subcomponent whose creator and parent are specified in the the module
   * above.
   */
  @ActivityScope
  @Subcomponent
  public interface OrderEvaluateActivitySubcomponent
      extends AndroidInjector<OrderEvaluateActivity> {
    /**
     * create(OrderEvaluateActivity) is inherited and returns a new subcomponent per call, so
     * ActivityScope bindings are made once per activity instance.
     */
    @Subcomponent.Factory
    interface OrderEvaluateActivitySubcomponentFactory
        extends AndroidInjector.Factory<OrderEvaluateActivity> {
    }
  }
}
