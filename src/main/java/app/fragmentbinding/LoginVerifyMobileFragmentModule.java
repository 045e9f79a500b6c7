/*
 * Hand-written Dagger wiring for the login verify mobile fragment. It declares a fragment-scoped
 * subcomponent that injects the fragment, and it puts the subcomponent's factory into the
 * class-keyed injector factory map.
 */
package app.fragmentbinding;

import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import login.verify.LoginVerifyMobileFragment;

@Module(subcomponents = {LoginVerifyMobileFragmentModule.LoginVerifyMobileFragmentSubcomponent.class})
public abstract class LoginVerifyMobileFragmentModule {

    @FragmentScope
    @Subcomponent
    public interface LoginVerifyMobileFragmentSubcomponent extends AndroidInjector<LoginVerifyMobileFragment> {

        /**
         * Dagger implements this factory interface; the Binds method below exposes it under the
         * fragment's class key.
         */
        @Subcomponent.Factory
        interface LoginVerifyMobileFragmentSubcomponentFactory extends AndroidInjector.Factory<LoginVerifyMobileFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(LoginVerifyMobileFragment.class)
    public abstract AndroidInjector.Factory<?> bindLoginVerifyMobileFragmentFactory(LoginVerifyMobileFragmentSubcomponent.LoginVerifyMobileFragmentSubcomponentFactory factory);
}
