package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.FragmentScope;
import zalvovia.ZalvoViaDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects ZalvoViaDialogFragment. It goes through the same
 * fragment map as ordinary fragments.
 */
@Module(subcomponents =  DriverFragmentModules_ContributeZalvoViaDialogFragmentMudulesInjector.ZalvoViaDialogFragmentSubcomponent.class)
public abstract class DriverFragmentModules_ContributeZalvoViaDialogFragmentMudulesInjector {

    /**
     * The private constructor keeps this Dagger-only class from being instantiated.
     */
    private DriverFragmentModules_ContributeZalvoViaDialogFragmentMudulesInjector() {}

    @FragmentScope
    @Subcomponent
    public interface ZalvoViaDialogFragmentSubcomponent
            extends AndroidInjector<ZalvoViaDialogFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ZalvoViaDialogFragment> {}
    }

    /**
     * Maps ZalvoViaDialogFragment.class to its factory. A duplicate key fails compilation.
     */
    @Binds
    @IntoMap
    @ClassKey(ZalvoViaDialogFragment.class)
    public abstract AndroidInjector.Factory<?>
    bindZalvoViaDialogFragmentFactory(ZalvoViaDialogFragmentSubcomponent.Factory builder);
}
