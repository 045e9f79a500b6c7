/*
 * Registers VideoStudyPlayerActivity's injector factory in Dagger's map keyed by class, so
 * injecting a VideoStudyPlayerActivity through DispatchingAndroidInjector finds this subcomponent
 * by the activity's class.
 */
package com.briletia.taxidriver.home;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.taxidriver.home.driverstudy.video.VideoStudyPlayerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityModules_ContributeVideoPlayerActivityMudulesInjector.VideoStudyPlayerActivitySubcomponent.class)
public abstract class HomeActivityModules_ContributeVideoPlayerActivityMudulesInjector {
  /**
   * Only holds Dagger declarations, so it is never instantiated.
   */
  private HomeActivityModules_ContributeVideoPlayerActivityMudulesInjector() {}

  @Binds
  @IntoMap
  @ClassKey(VideoStudyPlayerActivity.class)
  public abstract AndroidInjector.Factory<?> bindVideoStudyPlayerActivityFactory(VideoStudyPlayerActivitySubcomponent.Factory builder);

  /**
   * ActivityScope makes scoped bindings single within one injected VideoStudyPlayerActivity.
   */
  @Subcomponent
  @ActivityScope
  public interface VideoStudyPlayerActivitySubcomponent extends AndroidInjector<VideoStudyPlayerActivity> {
    /**
     * Dagger implements this factory; its create call, given the activity, yields the subcomponent
     * that performs its injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoStudyPlayerActivity> {}
  }
}
