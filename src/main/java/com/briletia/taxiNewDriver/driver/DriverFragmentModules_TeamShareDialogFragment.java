/*
 * Provides injection for TeamShareDialogFragment through the same class-keyed fragment map as
 * ordinary fragments, via a nested fragment-scoped subcomponent and a Binds entry for its factory.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.taxiNewDriver.driver.module.web.share.team.TeamShareDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverFragmentModules_TeamShareDialogFragment.TeamShareDialogFragmentSubcomponent.class)
public abstract class DriverFragmentModules_TeamShareDialogFragment {

    private DriverFragmentModules_TeamShareDialogFragment() {}

    @FragmentScope
    @Subcomponent
    public interface TeamShareDialogFragmentSubcomponent
            extends AndroidInjector<TeamShareDialogFragment> {
        /**
         * Dagger implements this factory; its create takes the dialog fragment instance, binds it
         * into a new subcomponent and returns that subcomponent as the injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TeamShareDialogFragment> {}
    }

    @Binds
    @IntoMap
    @ClassKey(TeamShareDialogFragment.class)
    public abstract AndroidInjector.Factory<?>
    bindTeamShareDialogFragmentFactory(TeamShareDialogFragmentSubcomponent.Factory builder);
}
