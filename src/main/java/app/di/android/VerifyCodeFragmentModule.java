/*
 * Wires VerifyCodeFragment into Dagger's Android injection. It declares a fragment-scoped
 * subcomponent as a child of the installing component and maps its factory under the fragment's
 * class.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.VerifyCodeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = VerifyCodeFragmentModule.VerifyCodeFragmentSubcomponent.class)
public abstract class VerifyCodeFragmentModule {

  /**
   * Puts the factory into the class-keyed map. Injecting a VerifyCodeFragment finds it by the
   * fragment's exact runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(VerifyCodeFragment.class)
  public abstract  AndroidInjector.Factory<?> bindInjectorFactory(
      VerifyCodeFragmentSubcomponent.VerifyCodeFragmentSubcomponentFactory factory);

  /**
   * This is the subcomponent whose creator and parent are specified in the the module
   * above.
   */
  @FragmentScope
  @Subcomponent
  public interface VerifyCodeFragmentSubcomponent
      extends AndroidInjector<VerifyCodeFragment> {
    /**
     * The inherited create method turns each injected fragment into its own subcomponent, so
     * FragmentScope bindings are made once per fragment.
     */
    @Subcomponent.Factory
    interface VerifyCodeFragmentSubcomponentFactory
        extends AndroidInjector.Factory<VerifyCodeFragment> {
    }
  }
}
