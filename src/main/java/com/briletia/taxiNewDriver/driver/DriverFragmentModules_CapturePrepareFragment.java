/*
 * Provides Dagger Android injection for CapturePrepareFragment: a subcomponent dedicated to that
 * fragment, plus a map entry from its class to the subcomponent's factory.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.camera.take.CapturePrepareFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverFragmentModules_CapturePrepareFragment.CapturePrepareFragmentSubcomponent.class)
public abstract class DriverFragmentModules_CapturePrepareFragment {

    private DriverFragmentModules_CapturePrepareFragment() {}

    @FragmentScope
    @Subcomponent
    public interface CapturePrepareFragmentSubcomponent
            extends AndroidInjector<CapturePrepareFragment> {
        /**
         * Inherits create from AndroidInjector.Factory, which takes the fragment and binds it as
         * an instance, so bindings inside the subcomponent can inject the fragment itself.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CapturePrepareFragment> {}
    }

    @Binds
    @IntoMap
    @ClassKey(CapturePrepareFragment.class)
    public abstract AndroidInjector.Factory<?>
    bindCapturePrepareFragmentFactory(CapturePrepareFragmentSubcomponent.Factory builder);
}
