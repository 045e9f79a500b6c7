/*
 * Declares the subcomponent that performs member injection on FeedBackFragment and maps
 * FeedBackFragment.class to that subcomponent's factory in Dagger's fragment injector map.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.taxiNewDriver.driver.module.mine.help.feedback.FeedBackFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverFragmentModules_ContributeFeedBackFragmentMudulesInjector.FeedBackFragmentSubcomponent.class)
public abstract class DriverFragmentModules_ContributeFeedBackFragmentMudulesInjector {

    /**
     * Private because the module is abstract and only declares bindings; nothing needs to
     * construct it.
     */
    private DriverFragmentModules_ContributeFeedBackFragmentMudulesInjector() {}

    /**
     * One subcomponent is built per injected FeedBackFragment, so FragmentScope bindings are not
     * shared between fragments.
     */
    @FragmentScope
    @Subcomponent
    public interface FeedBackFragmentSubcomponent
            extends AndroidInjector<FeedBackFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FeedBackFragment> {}
    }

    @Binds
    @IntoMap
    @ClassKey(FeedBackFragment.class)
    public abstract AndroidInjector.Factory<?>
    bindFeedBackFragmentFactory(FeedBackFragmentSubcomponent.Factory builder);
}
