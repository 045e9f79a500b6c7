/*
 * Registers PDFActivity's injector factory in Dagger's map keyed by class, so injecting a
 * PDFActivity through DispatchingAndroidInjector finds this subcomponent by the activity's class.
 */
package com.briletia.taxidriver.home;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.taxidriver.home.driverstudy.pdf.PDFActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityModules_ContributePDFActivityMudulesInjector.PDFActivitySubcomponent.class)
public abstract class HomeActivityModules_ContributePDFActivityMudulesInjector {
  /**
   * Only holds Dagger declarations, so it is never instantiated.
   */
  private HomeActivityModules_ContributePDFActivityMudulesInjector() {}

  @Binds
  @IntoMap
  @ClassKey(PDFActivity.class)
  public abstract AndroidInjector.Factory<?> bindPdfActivityFactory(PDFActivitySubcomponent.Factory builder);

  /**
   * ActivityScope makes scoped bindings single within one injected PDFActivity.
   */
  @Subcomponent
  @ActivityScope
  public interface PDFActivitySubcomponent extends AndroidInjector<PDFActivity> {
    /**
     * Dagger implements this factory; its create call, given the activity, yields the subcomponent
     * that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PDFActivity> {}
  }
}
