/*
 * Wires dependencies into a RegisterWebActivity for Dagger: the constructor stores one Provider
 * per dependency, and injectMembers pulls a value from each and writes it into the activity's
 * fields. Inherited fields are filled first through the base-class injectors. The activity's own
 * presenter, user repository, SP and AMapManager fields follow through the static inject methods,
 * which callers can also use one field at a time.
 */
package com.briletia.taxiNewDriver.driver.module.web.common;

import com.briletia.base.dagger.BaseDaggerActivity_MembersInjector;
import com.briletia.base.mvp.BaseMvpActivity_MembersInjector;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.SP;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RegisterWebActivity_MembersInjector implements MembersInjector<RegisterWebActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the ResgiterWebPresenter for two fields: the presenter held by the MVP base class and
   * the activity's own registerPresenter.
   */
  private final Provider<ResgiterWebPresenter> mWebPresenterAndPresenterProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  private final Provider<SP> mSPProvider;

  private final Provider<AMapManager> mAapManagerProvider;

  public RegisterWebActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ResgiterWebPresenter> mWebPresenterAndPresenterProvider,
      Provider<UserRepository> mUserRepositoryProvider, Provider<SP> mSPProvider,
      Provider<AMapManager> mAapManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mWebPresenterAndPresenterProvider = mWebPresenterAndPresenterProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.mSPProvider = mSPProvider;
    this.mAapManagerProvider = mAapManagerProvider;
  }

  public static MembersInjector<RegisterWebActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ResgiterWebPresenter> mWebPresenterAndPresenterProvider,
      Provider<UserRepository> mUserRepositoryProvider, Provider<SP> mSPProvider,
      Provider<AMapManager> mAapManagerProvider) {
    return new RegisterWebActivity_MembersInjector(androidInjectorProvider, mWebPresenterAndPresenterProvider, mUserRepositoryProvider, mSPProvider, mAapManagerProvider);
  }

  /**
   * Each static inject method assigns the field directly, so the target field must stay visible to
   * this package and cannot be private.
   */
  public static void injectAMapManager(RegisterWebActivity instance, AMapManager mAapManager) {
    instance.aMapManager = mAapManager;
  }

  public static void injectSp(RegisterWebActivity instance, SP mSP) {
    instance.sp = mSP;
  }

  public static void injectUserRepository(RegisterWebActivity instance,
      UserRepository mUserRepository) {
    instance.userRepository = mUserRepository;
  }

  public static void injectPresenter(RegisterWebActivity instance,
      ResgiterWebPresenter mWebPresenter) {
    instance.registerPresenter = mWebPresenter;
  }

  @Override
  public void injectMembers(RegisterWebActivity instance) {
    BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // get() is called here and again on the next line, so the base-class presenter and
    // registerPresenter are the same object only when the provider returns the same instance on
    // each call.
    BaseMvpActivity_MembersInjector.injectPresenter(instance, mWebPresenterAndPresenterProvider.get());
    injectPresenter(instance, mWebPresenterAndPresenterProvider.get());
    injectUserRepository(instance, mUserRepositoryProvider.get());
    injectSp(instance, mSPProvider.get());
    injectAMapManager(instance, mAapManagerProvider.get());
  }
}
