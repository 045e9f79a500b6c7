/*
 * Installing this empty module also installs both listed modules and their bindings.
 */
package app.di.android;

import dagger.Module;

@Module(includes = {OrderActivityModule.class, FragmentBindingModule2.class})
public abstract class OrderBindingsModule {
}
