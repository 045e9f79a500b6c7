/*
 * Declares a fragment-scoped Dagger subcomponent for StudyDialogFragment and puts its factory into
 * the dagger.android injector map under StudyDialogFragment.class.
 */
package com.briletia.taxidriver.home;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.taxidriver.home.driverstudy.oldstudy.StudyDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeFragmentModules_StudyDialogFragment.StudyDialogFragmentSubcomponent.class)
public abstract class HomeFragmentModules_StudyDialogFragment {
  private HomeFragmentModules_StudyDialogFragment() {}

  /**
   * The Factory is bound as the map value. Each injection request for a StudyDialogFragment builds
   * a new subcomponent from it.
   */
  @Binds
  @IntoMap
  @ClassKey(StudyDialogFragment.class)
  public abstract AndroidInjector.Factory<?> bindFactory(StudyDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent
  public interface StudyDialogFragmentSubcomponent extends AndroidInjector<StudyDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StudyDialogFragment> {
    }
  }
}
