/*
 * Declares the injector subcomponent for CaptureImageNewActivity and binds its factory into the
 * class-keyed map of AndroidInjector factories, so a dispatching injector can inject that
 * activity.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.camera.take.CaptureImageNewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent.class)
public abstract class DriverActivityModules_CaptureImageNewActivity {

    /**
     * Private because the module holds only abstract Binds methods, so Dagger needs no instance of
     * it.
     */
    private DriverActivityModules_CaptureImageNewActivity() {}

    @ActivityScope
    @Subcomponent
    public interface CaptureImageNewActivitySubcomponent
            extends AndroidInjector<CaptureImageNewActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CaptureImageNewActivity> {}
    }

    @Binds
    @IntoMap
    @ClassKey(CaptureImageNewActivity.class)
    public abstract AndroidInjector.Factory<?>
    bindCaptureImageNewActivityFactory(CaptureImageNewActivitySubcomponent.Factory builder);
}
