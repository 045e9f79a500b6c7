/*
 * Dagger module that makes four login and verification fragments injectable. For each abstract
 * method marked with ContributesAndroidInjector, Dagger generates a fragment-scoped subcomponent
 * and its injector factory for the returned fragment type.
 */
package app.fragmentbinding;

import com.briletia.base.dagger.scope.FragmentScope;

import com.briletia.car.driver.home.OldIndexFragmentModule.OldIndexFragmentSubcomponent;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import login.verify.LoginCaptchaFragment;
import login.verify.LoginVerifyMobileFragment;
import login.verify.VerifyInfoFragment;
import login.verify.VerifySmsCodeFragment;

/**
 * OldIndexFragmentSubcomponent is declared as a child of whichever component installs this module.
 */
@Module(subcomponents = {OldIndexFragmentSubcomponent.class})
public abstract class FragmentInjectorModule {


    // The fragment scope goes on the generated subcomponent, so scoped bindings live as long as
    // one fragment's injector.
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
