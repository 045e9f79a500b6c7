/*
 * Registers how Dagger Android injects AiOrderTaskActivity. The module declares a subcomponent for
 * that activity and binds its factory into the multibound map keyed by the activity class, where
 * the dispatching injector finds it on each injection call.
 */
package com.briletia.car.driver.home;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.home.smartcruise.AiOrderTaskActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AiOrderTaskActivityModule.AiOrderTaskActivitySubcomponent.class)
public abstract class AiOrderTaskActivityModule {
    @Binds
    @ClassKey(AiOrderTaskActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindAiOrderTaskActivityInjectorFactory(AiOrderTaskActivitySubcomponent.Factory builder);

    /**
     * ActivityScope ties scoped bindings to one subcomponent instance, and one is built for each
     * injected activity.
     */
    @ActivityScope
    @Subcomponent()
    public interface AiOrderTaskActivitySubcomponent extends AndroidInjector<AiOrderTaskActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AiOrderTaskActivity> {
        }
    }

}
