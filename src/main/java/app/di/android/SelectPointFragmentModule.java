/*
 * Supplies SelectFromMapFragment to Dagger's Android injection. It declares a fragment-scoped
 * child subcomponent and maps its factory under that fragment class.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.point.SelectFromMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SelectPointFragmentModule.SelectPointFragmentSubcomponent.class)
public abstract class SelectPointFragmentModule {

  /**
   * The key is SelectFromMapFragment, not the module's SelectPoint name. Injection looks up the
   * fragment's own class.
   */
  @Binds
  @IntoMap
  @ClassKey(SelectFromMapFragment.class)
  public abstract  AndroidInjector.Factory<?> bindInjectorFactory(
      SelectPointFragmentSubcomponent.SelectPointFragmentSubcomponentFactory factory);

  /**
   * This is the subcomponent whose creator and parent are specified in the the module
   * above.
   */
  @FragmentScope
  @Subcomponent
  public interface SelectPointFragmentSubcomponent
      extends AndroidInjector<SelectFromMapFragment> {
    /**
     * Because create(SelectFromMapFragment) is inherited, the interface stays empty. Each call
     * yields a new subcomponent with its own FragmentScope bindings.
     */
    @Subcomponent.Factory
    interface SelectPointFragmentSubcomponentFactory
        extends AndroidInjector.Factory<SelectFromMapFragment> {
    }
  }
}
