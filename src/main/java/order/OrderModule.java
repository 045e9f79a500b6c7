package order;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.msglib.exclusive.ExclusiveOrderConfirmActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import orderconfirm.ExclusiveOrderConfirmFragment;

/**
 * Injectors of the exclusive-order confirm page (route /message/msg_exclusive_confirm) and the
 * fragment it hosts.
 */
@Module(subcomponents = {
        OrderModule.ExclusiveOrderConfirmActivitySubcomponent.class,
        OrderModule.ExclusiveOrderConfirmFragmentSubcomponent.class})
public abstract class OrderModule {

    @Binds
    @IntoMap
    @ClassKey(ExclusiveOrderConfirmActivity.class)
    public abstract AndroidInjector.Factory<?> bindExclusiveOrderConfirmActivityInjectorFactory(
            ExclusiveOrderConfirmActivitySubcomponent.ExclusiveOrderConfirmActivitySubcomponentFactory factory);

    @Binds
    @IntoMap
    @ClassKey(ExclusiveOrderConfirmFragment.class)
    public abstract AndroidInjector.Factory<?> bindExclusiveOrderConfirmFragmentInjectorFactory(
            ExclusiveOrderConfirmFragmentSubcomponent.ExclusiveOrderConfirmFragmentSubcomponentFactory factory);

    @ActivityScope
    @Subcomponent
    public interface ExclusiveOrderConfirmActivitySubcomponent extends AndroidInjector<ExclusiveOrderConfirmActivity> {
        @Subcomponent.Factory
        interface ExclusiveOrderConfirmActivitySubcomponentFactory extends AndroidInjector.Factory<ExclusiveOrderConfirmActivity> {
        }
    }

    @FragmentScope
    @Subcomponent
    public interface ExclusiveOrderConfirmFragmentSubcomponent extends AndroidInjector<ExclusiveOrderConfirmFragment> {
        @Subcomponent.Factory
        interface ExclusiveOrderConfirmFragmentSubcomponentFactory extends AndroidInjector.Factory<ExclusiveOrderConfirmFragment> {
        }
    }
}
