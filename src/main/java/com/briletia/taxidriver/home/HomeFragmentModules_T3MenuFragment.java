/*
 * Declares a fragment-scoped Dagger subcomponent for T3MenuFragment and puts its factory into the
 * dagger.android injector map under T3MenuFragment.class.
 */
package com.briletia.taxidriver.home;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.taxidriver.home.activity.T3MenuFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeFragmentModules_T3MenuFragment.T3MenuFragmentSubcomponent.class)
public abstract class HomeFragmentModules_T3MenuFragment {
  private HomeFragmentModules_T3MenuFragment() {}

  @Binds
  @IntoMap
  @ClassKey(T3MenuFragment.class)
  public abstract AndroidInjector.Factory<?> bindFactory(T3MenuFragmentSubcomponent.Factory builder);

  /**
   * FragmentScope on the subcomponent ties scoped bindings inside it to the subcomponent built for
   * one injected T3MenuFragment.
   */
  @FragmentScope
  @Subcomponent
  public interface T3MenuFragmentSubcomponent extends AndroidInjector<T3MenuFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<T3MenuFragment> {
    }
  }
}
