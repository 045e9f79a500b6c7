/*
 * Registers a fragment-scoped Dagger subcomponent for HomeFragmentNew. It binds the subcomponent's
 * factory into the multibound injector map under HomeFragmentNew.class, so dagger.android can find
 * that factory when a HomeFragmentNew asks to be injected.
 */
package com.briletia.taxidriver.home;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.taxidriver.home.activity.HomeFragmentNew;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeFragmentModules_ContributeHomeFragmentNewMudulesInjector.HomeFragmentNewSubcomponent.class)
public abstract class HomeFragmentModules_ContributeHomeFragmentNewMudulesInjector {
  /**
   * A private constructor, because the class only holds abstract binding declarations and is never
   * instantiated.
   */
  private HomeFragmentModules_ContributeHomeFragmentNewMudulesInjector() {}

  @Binds
  @IntoMap
  @ClassKey(HomeFragmentNew.class)
  public abstract AndroidInjector.Factory<?> bindFactory(HomeFragmentNewSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent
  public interface HomeFragmentNewSubcomponent extends AndroidInjector<HomeFragmentNew> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeFragmentNew> {
    }
  }
}
