/*
 * Defines the activity-scoped injector subcomponent for SettingActivity and registers its factory
 * in the map that Dagger's dispatching injector reads, keyed by SettingActivity.class.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.taxiNewDriver.driver.module.mine.setting.SettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverActivityModules_SettingActivity.SettingActivitySubcomponent.class)
public abstract class DriverActivityModules_SettingActivity {

    private DriverActivityModules_SettingActivity() {}

    /**
     * Each SettingActivity being injected gets a new instance of this subcomponent, created
     * through Factory, and inject then sets that activity's injected members.
     */
    @ActivityScope
    @Subcomponent
    public interface SettingActivitySubcomponent
            extends AndroidInjector<SettingActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SettingActivity> {}
    }

    @Binds
    @IntoMap
    @ClassKey(SettingActivity.class)
    public abstract AndroidInjector.Factory<?>
    bindSettingActivityFactory(SettingActivitySubcomponent.Factory builder);
}
