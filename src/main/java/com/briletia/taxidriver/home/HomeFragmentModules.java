/*
 * Dagger module that gives four fragments their own injectors, each under FragmentScope so scoped
 * objects live as long as one fragment instance, and attaches BaseFragmentComponent as a
 * subcomponent. HomeFragmentNew is also the type that AppServiceImpl checks for before it starts
 * the home popup check.
 */
package com.briletia.taxidriver.home;

import com.briletia.base.dagger.component.BaseFragmentComponent;
import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.taxidriver.home.achievements.AchievementsFragment;
import com.briletia.taxidriver.home.activity.HomeFragmentNew;
import com.briletia.taxidriver.home.activity.T3MenuFragment;
import com.briletia.taxidriver.home.driverstudy.oldstudy.StudyDialogFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module(subcomponents = {
        BaseFragmentComponent.class
})
public abstract class HomeFragmentModules {

    @FragmentScope
    @ContributesAndroidInjector
    public abstract HomeFragmentNew homeFragmentNew();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract StudyDialogFragment studyDialogFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract T3MenuFragment t3MenuFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract AchievementsFragment achievementsFragment();
}
