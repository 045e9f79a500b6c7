/*
 * Dagger module whose @ContributesAndroidInjector method generates a FragmentScope subcomponent
 * that performs field injection on SettingActivity, such as its userRepository.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting;

import com.briletia.base.dagger.component.BaseActivityComponent;
import com.briletia.base.dagger.scope.FragmentScope;

import dagger.android.ContributesAndroidInjector;

@dagger.Module(subcomponents = {BaseActivityComponent.class})
public abstract class SettingActivityModules {

    @FragmentScope
    @ContributesAndroidInjector
    public abstract SettingActivity contributeSettingActivityMudules();
}
