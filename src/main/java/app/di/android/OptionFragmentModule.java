/*
 * Makes DispatchTaskFragment injectable by mapping its class to this subcomponent's factory. The
 * dispatching injector calls create on that factory with the fragment, then injects the fragment
 * through the new subcomponent.
 */
package app.di.android;

import com.briletia.base.dagger.scope.FragmentScope;
import app.dispatch2.DispatchTaskFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 *
 * DispatchTaskFragment Fragment's bindings.
 *
 */
@Module(subcomponents = OptionFragmentModule.OptionFragmentSubcomponent.class)
public abstract class OptionFragmentModule {

    @FragmentScope
    @Subcomponent
    public interface OptionFragmentSubcomponent
            extends AndroidInjector<DispatchTaskFragment> {
        /** A {@link Subcomponent.Factory factory} for creating {@link OptionFragmentSubcomponent}s. */
        @Subcomponent.Factory
        interface OptionFragmentSubcomponentFactory
                extends AndroidInjector.Factory<DispatchTaskFragment> {}
    }

    /** Provides a {@link DispatchTaskFragment} mapped binding.*/
    @Binds
    @IntoMap
    @ClassKey(DispatchTaskFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            OptionFragmentSubcomponent.OptionFragmentSubcomponentFactory factory);
}
