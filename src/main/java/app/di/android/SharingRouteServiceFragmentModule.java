/*
 * Makes SharingRouteServiceFragment injectable. The module declares a fragment-scoped subcomponent
 * under the installing component and binds its factory into the injector map keyed by class.
 * Dagger then builds one subcomponent per fragment it injects.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.SharingRouteServiceFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @Description: 共享计价车订单页面
 */
@Module(subcomponents = SharingRouteServiceFragmentModule.SharingRouteServiceFragmentSubcomponent.class)
public abstract class SharingRouteServiceFragmentModule {

  /**
   * The map value is the factory, and the key is SharingRouteServiceFragment's class. A component
   * rejects a second entry with the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(SharingRouteServiceFragment.class)
  public abstract  AndroidInjector.Factory<?> bindInjectorFactory(
          SharingRouteServiceFragmentSubcomponent.SharingRouteServiceFragmentSubcomponentFactory factory);

  /**
   * This is the subcomponent whose creator and parent are specified in the the module
   * above.
   */
  @FragmentScope
  @Subcomponent
  public interface SharingRouteServiceFragmentSubcomponent
      extends AndroidInjector<SharingRouteServiceFragment> {
    /**
     * create(SharingRouteServiceFragment) comes from AndroidInjector.Factory and returns a fresh
     * subcomponent each time, so FragmentScope objects are never shared between two fragments.
     */
    @Subcomponent.Factory
    interface SharingRouteServiceFragmentSubcomponentFactory
            extends AndroidInjector.Factory<SharingRouteServiceFragment> {
    }
  }
}
