/*
 * Supplies LoginVerifySmsCodePresenter instances in two steps: the SMS code fragment and user
 * repository go to the constructor through newInstance, then the AMapManager is set as a field
 * through the members injector. The map manager is therefore not a constructor argument, and the
 * presenter's constructor runs before that field is assigned, so it cannot rely on it.
 */
package com.briletia.car.driver.login.v2.fragment;

import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginVerifySmsCodePresenter_Factory implements Factory<LoginVerifySmsCodePresenter> {
  private final Provider<T3LoginFragmentVerifySmsCode> t3LoginFragmentVerifySmsCodeProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> amapManagerProvider;

  public LoginVerifySmsCodePresenter_Factory(
      Provider<T3LoginFragmentVerifySmsCode> t3LoginFragmentVerifySmsCodeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> mAMapManagerProvider) {
    this.t3LoginFragmentVerifySmsCodeProvider = t3LoginFragmentVerifySmsCodeProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.amapManagerProvider = mAMapManagerProvider;
  }

  public static LoginVerifySmsCodePresenter_Factory create(
      Provider<T3LoginFragmentVerifySmsCode> t3LoginFragmentVerifySmsCodeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> mAMapManagerProvider) {
    return new LoginVerifySmsCodePresenter_Factory(t3LoginFragmentVerifySmsCodeProvider, userRepositoryProvider, mAMapManagerProvider);
  }

  /**
   * Only the constructor dependencies are taken here; a presenter built this way has no
   * AMapManager until injectAMapManager is called on it.
   */
  public static LoginVerifySmsCodePresenter newInstance(
      T3LoginFragmentVerifySmsCode t3LoginFragmentVerifySmsCode, UserRepository userRepository) {
    return new LoginVerifySmsCodePresenter(t3LoginFragmentVerifySmsCode, userRepository);
  }

  @Override
  public LoginVerifySmsCodePresenter get() {
    LoginVerifySmsCodePresenter instance = newInstance(t3LoginFragmentVerifySmsCodeProvider.get(), userRepositoryProvider.get());
    // Must follow construction because the field is written on the finished instance; each get()
    // resolves the map manager provider once.
    LoginVerifySmsCodePresenter_MembersInjector.injectAMapManager(instance, amapManagerProvider.get());
    return instance;
  }
}
