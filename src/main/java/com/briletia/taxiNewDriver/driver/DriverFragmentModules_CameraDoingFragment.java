/*
 * Declares the fragment-scoped subcomponent that injects CameraDoingFragment and contributes its
 * factory to the class-keyed fragment factory map, so a dispatching injector can find it by the
 * fragment's class.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.camera.take.CameraDoingFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverFragmentModules_CameraDoingFragment.CameraDoingFragmentSubcomponent.class)
public abstract class DriverFragmentModules_CameraDoingFragment {

    private DriverFragmentModules_CameraDoingFragment() {}

    /**
     * FragmentScope makes scoped bindings in this subcomponent live as long as the one fragment
     * instance it was created for.
     */
    @FragmentScope
    @Subcomponent
    public interface CameraDoingFragmentSubcomponent
            extends AndroidInjector<CameraDoingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CameraDoingFragment> {}
    }

    @Binds
    @IntoMap
    @ClassKey(CameraDoingFragment.class)
    public abstract AndroidInjector.Factory<?>
    bindCameraDoingFragmentFactory(CameraDoingFragmentSubcomponent.Factory builder);
}
