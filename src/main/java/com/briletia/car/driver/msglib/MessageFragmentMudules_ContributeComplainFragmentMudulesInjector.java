package com.briletia.car.driver.msglib;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.msglib.complain.ComplainFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Supplies the injector for ComplainFragment through the multibound fragment factory map.
 */
@Module(subcomponents = MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent.class)
public abstract class MessageFragmentMudules_ContributeComplainFragmentMudulesInjector {

    @Binds
    @ClassKey(ComplainFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ComplainFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent()
    public interface ComplainFragmentSubcomponent extends AndroidInjector<ComplainFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ComplainFragment> {
        }
    }

}
