package com.briletia.adriver.common;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.msglib.center.MsgCenterActivity;
import com.briletia.car.driver.msglib.conversation.ConversationActivity;
import com.briletia.car.driver.msglib.generalnotifylist.NotifyListFragment;
import com.briletia.car.driver.msglib.imnotifylist.ConversationListFragment;
import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Injectors of the message pages: the message center (/message/msg_center), the IM conversation
 * page (/message/conversation) and the notice/IM lists they host.
 */
@Module(subcomponents = {
        MessageModule.MsgCenterActivitySubcomponent.class,
        MessageModule.ConversationActivitySubcomponent.class,
        MessageModule.NotifyListFragmentSubcomponent.class,
        MessageModule.OrderNotifyListFragmentSubcomponent.class,
        MessageModule.ConversationListFragmentSubcomponent.class})
public abstract class MessageModule {

    @Binds
    @IntoMap
    @ClassKey(MsgCenterActivity.class)
    public abstract AndroidInjector.Factory<?> bindMsgCenterActivityInjectorFactory(
            MsgCenterActivitySubcomponent.MsgCenterActivitySubcomponentFactory factory);

    @Binds
    @IntoMap
    @ClassKey(ConversationActivity.class)
    public abstract AndroidInjector.Factory<?> bindConversationActivityInjectorFactory(
            ConversationActivitySubcomponent.ConversationActivitySubcomponentFactory factory);

    @Binds
    @IntoMap
    @ClassKey(NotifyListFragment.class)
    public abstract AndroidInjector.Factory<?> bindNotifyListFragmentInjectorFactory(
            NotifyListFragmentSubcomponent.NotifyListFragmentSubcomponentFactory factory);

    @Binds
    @IntoMap
    @ClassKey(OrderNotifyListFragment.class)
    public abstract AndroidInjector.Factory<?> bindOrderNotifyListFragmentInjectorFactory(
            OrderNotifyListFragmentSubcomponent.OrderNotifyListFragmentSubcomponentFactory factory);

    @Binds
    @IntoMap
    @ClassKey(ConversationListFragment.class)
    public abstract AndroidInjector.Factory<?> bindConversationListFragmentInjectorFactory(
            ConversationListFragmentSubcomponent.ConversationListFragmentSubcomponentFactory factory);

    @ActivityScope
    @Subcomponent
    public interface MsgCenterActivitySubcomponent extends AndroidInjector<MsgCenterActivity> {
        @Subcomponent.Factory
        interface MsgCenterActivitySubcomponentFactory extends AndroidInjector.Factory<MsgCenterActivity> {
        }
    }

    @ActivityScope
    @Subcomponent
    public interface ConversationActivitySubcomponent extends AndroidInjector<ConversationActivity> {
        @Subcomponent.Factory
        interface ConversationActivitySubcomponentFactory extends AndroidInjector.Factory<ConversationActivity> {
        }
    }

    @FragmentScope
    @Subcomponent
    public interface NotifyListFragmentSubcomponent extends AndroidInjector<NotifyListFragment> {
        @Subcomponent.Factory
        interface NotifyListFragmentSubcomponentFactory extends AndroidInjector.Factory<NotifyListFragment> {
        }
    }

    @FragmentScope
    @Subcomponent
    public interface OrderNotifyListFragmentSubcomponent extends AndroidInjector<OrderNotifyListFragment> {
        @Subcomponent.Factory
        interface OrderNotifyListFragmentSubcomponentFactory extends AndroidInjector.Factory<OrderNotifyListFragment> {
        }
    }

    @FragmentScope
    @Subcomponent
    public interface ConversationListFragmentSubcomponent extends AndroidInjector<ConversationListFragment> {
        @Subcomponent.Factory
        interface ConversationListFragmentSubcomponentFactory extends AndroidInjector.Factory<ConversationListFragment> {
        }
    }
}
