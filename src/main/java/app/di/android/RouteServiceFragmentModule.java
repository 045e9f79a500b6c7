/*
 * Lets Dagger inject RouteServiceFragment. It declares a fragment-scoped subcomponent as a child
 * of the installing component and maps its factory under the fragment's class.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.RouteServiceFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RouteServiceFragmentModule.RouteServiceFragmentSubcomponent.class)
public abstract class RouteServiceFragmentModule {

  /**
   * Adds the factory under the RouteServiceFragment key. The lookup uses the fragment's runtime
   * class, so only that exact class reaches this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(RouteServiceFragment.class)
  public abstract  AndroidInjector.Factory<?> bindInjectorFactory(
      RouteServiceFragmentSubcomponent.RouteServiceFragmentSubcomponentFactory factory);

  /**
   * This is the subcomponent whose creator and parent are specified in the the module
   * above.
   */
  @FragmentScope
  @Subcomponent
  public interface RouteServiceFragmentSubcomponent
      extends AndroidInjector<RouteServiceFragment> {
    /**
     * create(RouteServiceFragment) is inherited. Every call builds a separate subcomponent, so
     * FragmentScope objects stay per fragment.
     */
    @Subcomponent.Factory
    interface RouteServiceFragmentSubcomponentFactory
        extends AndroidInjector.Factory<RouteServiceFragment> {
    }
  }
}
