/*
 * Dagger module that adds no bindings and only includes the fragment injector module.
 */
package app.fragmentbinding;

import dagger.Module;

@Module(includes = FragmentInjectorModule.class)
public abstract class FragmentBindingsModule {



}
