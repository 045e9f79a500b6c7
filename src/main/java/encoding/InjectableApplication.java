package encoding;

import com.briletia.lib.base.app.BaseApp;

import dagger.android.HasAndroidInjector;

/**
 * An Application whose activities and fragments are injected through dagger-android: it hands out
 * the injector that {@code AndroidInjection.inject(...)} asks for. Builds on the library's BaseApp,
 * so {@code BaseApp.getInstance()} and its status flags work in this app too.
 */
public abstract class InjectableApplication extends BaseApp implements HasAndroidInjector {
}
