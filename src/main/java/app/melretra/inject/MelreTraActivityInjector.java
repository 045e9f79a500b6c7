/*
 * Injects a MelreTraActivity by taking one value from each of two providers and handing them to
 * static setters owned by other injectors: the dispatching Android injector first, then the user
 * repository.
 */
package app.melretra.inject;

import app.base.BaseDaggerActivityInjector;

import com.briletia.adriver.module.maintenance.fhistory.MelreTraActivity;
import com.briletia.lib.base.BaseDaggerV1Activity_MembersInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills only fields that MelreTraActivity inherits; no field declared on MelreTraActivity
 * itself is set here.
 */
public final class MelreTraActivityInjector implements MembersInjector<MelreTraActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;

  public final Provider<UserRepository> userRepository;

  public MelreTraActivityInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<UserRepository> userRepository) {
    this.dispatchingInjector = dispatchingInjector;
    this.userRepository = userRepository;
  }

  public static MembersInjector<MelreTraActivity> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<UserRepository> userRepository) {
    return new MelreTraActivityInjector(dispatchingInjector, userRepository);
  }

  @Override
  public void injectMembers(MelreTraActivity instance) {
    // Goes through the activity base injector's static helper, so the androidInjector field is set
    // the same way as for any BaseDaggerActivity.
    BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingInjector.get());
    // Each injection asks the provider again; whether the repository instance is shared depends on
    // the provider's binding.
    BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, userRepository.get());
  }
}
