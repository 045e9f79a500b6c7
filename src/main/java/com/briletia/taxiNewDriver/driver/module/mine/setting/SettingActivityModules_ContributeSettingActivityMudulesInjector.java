/*
 * Dagger module for SettingActivity's injector. It binds the subcomponent's factory into a map
 * keyed by SettingActivity.class, where dagger.android's dispatching injector looks it up when the
 * activity asks to be injected. The subcomponent carries FragmentScope, so bindings in that scope
 * live once per injected activity.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting;

import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
        SettingActivityModules_ContributeSettingActivityMudulesInjector.SettingActivitySubcomponent.class)
public abstract class SettingActivityModules_ContributeSettingActivityMudulesInjector {
  /**
   * The private constructor keeps this abstract module from being instantiated; Dagger only reads
   * its declarations.
   */
  private SettingActivityModules_ContributeSettingActivityMudulesInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SettingActivity.class)
  public abstract AndroidInjector.Factory<?> bindSettingActivityFactory(
      SettingActivitySubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent
  public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingActivity> {}
  }
}
