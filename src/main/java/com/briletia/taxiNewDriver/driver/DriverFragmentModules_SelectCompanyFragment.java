/*
 * Declares the fragment-scoped subcomponent for SelectCompanyFragment and binds its factory into
 * the class-keyed fragment factory map read by Dagger's dispatching injector.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.taxiNewDriver.driver.module.register.selectCompany.SelectCompanyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =  DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent.class)
public abstract class DriverFragmentModules_SelectCompanyFragment {

    private DriverFragmentModules_SelectCompanyFragment() {}

    /**
     * As an AndroidInjector for SelectCompanyFragment, its inject method sets the fragment's
     * injected members from bindings visible in this subcomponent and its parents.
     */
    @FragmentScope
    @Subcomponent
    public interface SelectCompanyFragmentSubcomponent
            extends AndroidInjector<SelectCompanyFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SelectCompanyFragment> {}
    }

    @Binds
    @IntoMap
    @ClassKey(SelectCompanyFragment.class)
    public abstract AndroidInjector.Factory<?>
    bindSelectCompanyFragmentFactory(SelectCompanyFragmentSubcomponent.Factory builder);
}
