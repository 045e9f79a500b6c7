/*
 * Hand-written Dagger wiring for the verify SMS code fragment. The module declares a
 * fragment-scoped subcomponent for it and binds that subcomponent's factory into the class-keyed
 * injector factory map.
 */
package app.fragmentbinding;

import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import login.verify.VerifySmsCodeFragment;

@Module(subcomponents = {VerifySmsCodeFragmentModule.VerifySmsCodeFragmentSubcomponent.class})
public abstract class VerifySmsCodeFragmentModule {

  // Extending AndroidInjector gives the subcomponent an inject method for this fragment type.
  @FragmentScope
  @Subcomponent
  public interface VerifySmsCodeFragmentSubcomponent extends AndroidInjector<VerifySmsCodeFragment> {

    @Subcomponent.Factory
    interface VerifySmsCodeFragmentSubcomponentFactory extends AndroidInjector.Factory<VerifySmsCodeFragment> {
    }
  }

  @Binds
  @IntoMap
  @ClassKey(VerifySmsCodeFragment.class)
  public abstract AndroidInjector.Factory<?> bindVerifySmsCodeFragmentFactory(VerifySmsCodeFragmentSubcomponent.VerifySmsCodeFragmentSubcomponentFactory factory);
}
