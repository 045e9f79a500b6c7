/*
 * Registers StudyImageActivity's injector factory in Dagger's map keyed by class, so injecting a
 * StudyImageActivity through DispatchingAndroidInjector finds this subcomponent by the activity's
 * class.
 */
package com.briletia.taxidriver.home;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.taxidriver.home.driverstudy.image.StudyImageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityModules_ContributeStudyImageActivityModulesInjector.StudyImageActivitySubcomponent.class)
public abstract class HomeActivityModules_ContributeStudyImageActivityModulesInjector {
  /**
   * Only holds Dagger declarations, so it is never instantiated.
   */
  private HomeActivityModules_ContributeStudyImageActivityModulesInjector() {}

  @Binds
  @IntoMap
  @ClassKey(StudyImageActivity.class)
  public abstract AndroidInjector.Factory<?> bindStudyImageActivityFactory(StudyImageActivitySubcomponent.Factory builder);

  /**
   * ActivityScope makes scoped bindings single within one injected StudyImageActivity.
   */
  @Subcomponent
  @ActivityScope
  public interface StudyImageActivitySubcomponent extends AndroidInjector<StudyImageActivity> {
    /**
     * Dagger implements this factory; its create call, given the activity, yields the subcomponent
     * that performs its injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StudyImageActivity> {}
  }
}
