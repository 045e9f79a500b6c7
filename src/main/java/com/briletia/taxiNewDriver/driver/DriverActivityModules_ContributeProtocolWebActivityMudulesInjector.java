/*
 * Supplies member injection for ProtocolWebActivity by declaring a scoped subcomponent for it and
 * contributing that subcomponent's factory to the map keyed by activity class.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.taxiNewDriver.driver.module.web.protocol.ProtocolWebActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverActivityModules_ContributeProtocolWebActivityMudulesInjector.ProtocolWebActivitySubcomponent.class)
public abstract class DriverActivityModules_ContributeProtocolWebActivityMudulesInjector {

    private DriverActivityModules_ContributeProtocolWebActivityMudulesInjector() {}

    @ActivityScope
    @Subcomponent
    public interface ProtocolWebActivitySubcomponent
            extends AndroidInjector<ProtocolWebActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProtocolWebActivity> {}
    }

    /**
     * Binds aliases the Factory that Dagger implements as an AndroidInjector.Factory<?> map value;
     * the lookup uses the runtime class of the instance, so a subclass of ProtocolWebActivity does
     * not resolve to this entry.
     */
    @Binds
    @IntoMap
    @ClassKey(ProtocolWebActivity.class)
    public abstract AndroidInjector.Factory<?>
    bindProtocolWebActivityFactory(ProtocolWebActivitySubcomponent.Factory builder);
}
