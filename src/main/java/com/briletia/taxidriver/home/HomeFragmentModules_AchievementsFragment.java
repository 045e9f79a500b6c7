/*
 * Registers AchievementsFragment's injector factory in Dagger's map keyed by class, so injecting
 * an AchievementsFragment through DispatchingAndroidInjector finds this subcomponent by the
 * fragment's class.
 */
package com.briletia.taxidriver.home;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.taxidriver.home.achievements.AchievementsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeFragmentModules_AchievementsFragment.AchievementsFragmentSubcomponent.class)
public abstract class HomeFragmentModules_AchievementsFragment {
  /**
   * Only holds Dagger declarations, so it is never instantiated.
   */
  private HomeFragmentModules_AchievementsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AchievementsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAchievementsFragmentFactory(AchievementsFragmentSubcomponent.Factory builder);

  /**
   * FragmentScope makes scoped bindings single within one injected AchievementsFragment.
   */
  @Subcomponent
  @FragmentScope
  public interface AchievementsFragmentSubcomponent extends AndroidInjector<AchievementsFragment> {
    /**
     * Dagger implements this factory; its create call, given the fragment, yields the subcomponent
     * that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AchievementsFragment> {}
  }
}
