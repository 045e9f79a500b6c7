package app.fragmentbinding;

import com.briletia.base.dagger.scope.FragmentScope;

import component.HomeFragmentSubcomponent;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import login.verify.LoginCaptchaFragment;
import login.verify.LoginVerifyMobileFragment;
import login.verify.VerifyInfoFragment;
import login.verify.VerifySmsCodeFragment;

/**
 * HomeFragmentSubcomponent is declared as a child of whichever component installs this module.
 */
@Module(subcomponents = {HomeFragmentSubcomponent.class})
public abstract class FragmentInjectorModule {


    // Each contributed injector gets its own subcomponent. FragmentScope ties scoped bindings to
    // one fragment instance.
    @FragmentScope
    @ContributesAndroidInjector
    public abstract VerifySmsCodeFragment contributeVerifySmsCodeFragmentInjector();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract LoginVerifyMobileFragment contributeLoginVerifyMobileFragmentInjector();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract VerifyInfoFragment contributeVerifyInfoFragmentInjector();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract LoginCaptchaFragment contributeLoginCaptchaFragmentInjector();

}
