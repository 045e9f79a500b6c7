/*
 * Hand-written Dagger wiring for the login captcha fragment. A fragment-scoped subcomponent acts
 * as its injector, and that subcomponent's factory is bound into the class-keyed factory map that
 * a dispatching Android injector looks up.
 */
package app.fragmentbinding;

import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import login.verify.LoginCaptchaFragment;

@Module(subcomponents = {LoginCaptchaFragmentModule.LoginCaptchaFragmentSubcomponent.class})
public abstract class LoginCaptchaFragmentModule {

    @FragmentScope
    @Subcomponent
    public interface LoginCaptchaFragmentSubcomponent extends AndroidInjector<LoginCaptchaFragment> {

        @Subcomponent.Factory
        interface LoginCaptchaFragmentSubcomponentFactory extends AndroidInjector.Factory<LoginCaptchaFragment> {
        }
    }

    // The class key must match the fragment's runtime class exactly, because the lookup goes by
    // that class.
    @Binds
    @IntoMap
    @ClassKey(LoginCaptchaFragment.class)
    public abstract AndroidInjector.Factory<?> bindLoginCaptchaFragmentFactory(LoginCaptchaFragmentSubcomponent.LoginCaptchaFragmentSubcomponentFactory factory);
}
