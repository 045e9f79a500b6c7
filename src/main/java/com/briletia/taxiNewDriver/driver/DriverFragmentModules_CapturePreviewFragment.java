/*
 * Wires CapturePreviewFragment into the fragment injector map: the nested subcomponent performs
 * the injection, and the Binds method keys its factory by CapturePreviewFragment.class.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.camera.take.CapturePreviewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverFragmentModules_CapturePreviewFragment.CapturePreviewFragmentSubcomponent.class)
public abstract class DriverFragmentModules_CapturePreviewFragment {

    private DriverFragmentModules_CapturePreviewFragment() {}

    @FragmentScope
    @Subcomponent
    public interface CapturePreviewFragmentSubcomponent
            extends AndroidInjector<CapturePreviewFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CapturePreviewFragment> {}
    }

    /**
     * Binds needs no body: Dagger uses the Factory it implements for the subcomponent as the map
     * value, widened to AndroidInjector.Factory<?> so all fragment entries share one value type.
     */
    @Binds
    @IntoMap
    @ClassKey(CapturePreviewFragment.class)
    public abstract AndroidInjector.Factory<?>
    bindCapturePreviewFragmentFactory(CapturePreviewFragmentSubcomponent.Factory builder);
}
