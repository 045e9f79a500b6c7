/*
 * Dagger component that fills TimHelper's fields from the BaseAppComponent it depends on.
 */
package app.im;

import com.briletia.lib.base.app.dagger.BaseAppComponent;

import com.briletia.base.dagger.scope.ApplicationScope;

import dagger.Component;

@ApplicationScope
@Component(
    dependencies = {BaseAppComponent.class}
)
public interface AppComponent {
  void inject(TimHelper activity);
}
