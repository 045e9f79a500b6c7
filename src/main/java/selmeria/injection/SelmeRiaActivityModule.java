package selmeria.injection;

import com.briletia.adriver.module.authorize.video.SelmeRiaActivity;
import com.briletia.base.dagger.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Injector of the video verification page (/app/SelmeRiaActivity).
 */
@Module(subcomponents = SelmeRiaActivityModule.SelmeRiaActivitySubcomponent.class)
public abstract class SelmeRiaActivityModule {

  @Binds
  @IntoMap
  @ClassKey(SelmeRiaActivity.class)
  public abstract AndroidInjector.Factory<?> bindInjectorFactory(SelmeRiaActivitySubcomponent.SelmeRiaActivitySubcomponentFactory builder);

  @ActivityScope
  @Subcomponent
  public interface SelmeRiaActivitySubcomponent extends AndroidInjector<SelmeRiaActivity> {
    @Subcomponent.Factory
    interface SelmeRiaActivitySubcomponentFactory extends AndroidInjector.Factory<SelmeRiaActivity> {}
  }
}
