package com.briletia.car.driver.msglib;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.msglib.conversation.ConversationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Supplies the injector for ConversationFragment through the multibound fragment factory map.
 */
@Module(subcomponents = MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent.class)
public abstract class MessageFragmentMudules_ContributeConversationFragmentMudulesInjector {

    @Binds
    @ClassKey(ConversationFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConversationFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent()
    public interface ConversationFragmentSubcomponent extends AndroidInjector<ConversationFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConversationFragment> {
        }
    }

}
