package injectable;

import dagger.android.HasAndroidInjector;

/**
 * A fragment or dialog that hands its children the dagger-android injector; the same contract as
 * {@link HasAndroidInjector} (its {@code androidInjector()}), so AndroidSupportInjection finds it.
 */
public interface AndroidInjectable extends HasAndroidInjector {
}
