/*
 * Supplies SubOrderBillConfirmDialog to Dagger's Android injection. Installing this module makes
 * the fragment-scoped subcomponent below a child of the installing component, and puts that
 * subcomponent's factory into the injector map under the dialog's class.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.bill.confirm.SubOrderBillConfirmDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BillConfirmFragmentModule.BillConfirmFragmentSubcomponent.class)
public abstract class BillConfirmFragmentModule {

  @Binds
  @IntoMap
  @ClassKey(SubOrderBillConfirmDialog.class)
  public abstract  AndroidInjector.Factory<?> bindInjectorFactory(
      BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentFactory factory);

  /**
   * This is the subcomponent whose creator and parent are specified in the the module
   * above.
   */
  @FragmentScope
  @Subcomponent
  public interface BillConfirmFragmentSubcomponent
      extends AndroidInjector<SubOrderBillConfirmDialog> {
    /**
     * Needs no body, because create(instance) is inherited from AndroidInjector.Factory. That
     * method builds a new subcomponent for each dialog it injects, so a FragmentScope binding is
     * made once per dialog.
     */
    @Subcomponent.Factory
    interface BillConfirmFragmentSubcomponentFactory
        extends AndroidInjector.Factory<SubOrderBillConfirmDialog> {
    }
  }
}
