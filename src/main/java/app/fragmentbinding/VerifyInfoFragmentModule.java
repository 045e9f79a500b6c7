/*
 * Hand-written Dagger wiring for the verify info fragment. A fragment-scoped subcomponent injects
 * it, and the subcomponent's factory is entered into the class-keyed injector factory map.
 */
package app.fragmentbinding;

import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import login.verify.VerifyInfoFragment;

@Module(subcomponents = {VerifyInfoFragmentModule.VerifyInfoFragmentSubcomponent.class})
public abstract class VerifyInfoFragmentModule {

  @FragmentScope
  @Subcomponent
  public interface VerifyInfoFragmentSubcomponent extends AndroidInjector<VerifyInfoFragment> {

    @Subcomponent.Factory
    interface VerifyInfoFragmentSubcomponentFactory extends AndroidInjector.Factory<VerifyInfoFragment> {
    }
  }

  // Binds the generated factory into the map under the fragment's own class, which is the key used
  // for lookup.
  @Binds
  @IntoMap
  @ClassKey(VerifyInfoFragment.class)
  public abstract AndroidInjector.Factory<?> bindVerifyInfoFragmentFactory(VerifyInfoFragmentSubcomponent.VerifyInfoFragmentSubcomponentFactory factory);
}
