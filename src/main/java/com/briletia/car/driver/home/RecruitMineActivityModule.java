/*
 * Sets up Dagger Android injection for RecruitMineActivity by declaring a per-activity
 * subcomponent and adding its factory to the class-keyed map of injector factories.
 */
package com.briletia.car.driver.home;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.home.mine.mian.RecruitMineActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RecruitMineActivityModule.RecruitMineActivitySubcomponent.class)
public abstract class RecruitMineActivityModule {
    @Binds
    @ClassKey(RecruitMineActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindRecruitMineActivityInjectorFactory(RecruitMineActivitySubcomponent.Factory builder);

    @ActivityScope
    @Subcomponent
    public interface RecruitMineActivitySubcomponent extends AndroidInjector<RecruitMineActivity> {
        /**
         * Dagger generates this factory's implementation. Its create method receives the activity
         * instance and returns the subcomponent that fills the activity's injected members.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RecruitMineActivity> {
        }
    }
}
