package app.im;

import app.di.BaseAppComponent;

import com.briletia.base.dagger.scope.ApplicationScope;

import dagger.Component;

@ApplicationScope
@Component(
    dependencies = {BaseAppComponent.class}
)
public interface AppComponent {
  void inject(TimHelper activity);
}
