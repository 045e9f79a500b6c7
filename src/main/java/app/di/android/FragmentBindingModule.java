/*
 * Makes QueueRuleDialogFragment injectable through Dagger's Android support. It declares a
 * fragment-scoped subcomponent under the installing component and maps that subcomponent's factory
 * under the fragment's class.
 */
package app.di.android;

import app.queue.QueueRuleDialogFragment;

import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule.FragmentBindingSubcomponent.class)
public abstract class FragmentBindingModule {

  /**
   * The map key is QueueRuleDialogFragment's class, and the lookup goes by the runtime class of
   * the injected instance. A subclass therefore does not match this entry.
   */
  @Binds @IntoMap
  @ClassKey(QueueRuleDialogFragment.class)
  public abstract AndroidInjector.Factory<?> bindFragmentInjectorFactory(
      FragmentBindingSubcomponent.FragmentBindingSubcomponentFactory factory
  );

  /**
   * This is the subcomponent whose creator and parent are specified in the the module
   * above.
   */
  @FragmentScope
  @Subcomponent
  public interface FragmentBindingSubcomponent
      extends AndroidInjector<QueueRuleDialogFragment> {
    /**
     * Each create call takes the fragment being injected and gives back a new subcomponent, so
     * FragmentScope objects are not shared between fragments.
     */
    @Subcomponent.Factory
    interface FragmentBindingSubcomponentFactory
        extends AndroidInjector.Factory<QueueRuleDialogFragment> {
    }
  }
}
