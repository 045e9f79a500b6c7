/*
 * Fills a WebActivity's injected fields for Dagger: each dependency arrives as a Provider stored
 * by the constructor, and injectMembers asks each one for a value and assigns it. The base
 * activity's AndroidInjector and MVP presenter are set first through their own injectors. The
 * activity's presenter, user repository, SP and AMapManager fields follow through the static
 * helpers, which can also be called singly.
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

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Feeds both the MVP base-class presenter and the activity's mWebPresenter field.
   */
  private final Provider<WebPresenter> mWebPresenterAndPresenterProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  private final Provider<SP> mSPProvider;

  private final Provider<AMapManager> mAapManagerProvider;

  public WebActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WebPresenter> mWebPresenterAndPresenterProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<SP> mSPProvider,
      Provider<AMapManager> mAapManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mWebPresenterAndPresenterProvider = mWebPresenterAndPresenterProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.mSPProvider = mSPProvider;
    this.mAapManagerProvider = mAapManagerProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WebPresenter> mWebPresenterAndPresenterProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<SP> mSPProvider,
      Provider<AMapManager> mAapManagerProvider) {
    return new WebActivity_MembersInjector(androidInjectorProvider, mWebPresenterAndPresenterProvider, mUserRepositoryProvider, mSPProvider, mAapManagerProvider) ;
  }

  /**
   * These helpers write the activity's fields directly, which requires those fields to be
   * non-private and visible within this package.
   */
  public static void injectAMapManager(WebActivity instance, AMapManager mAapManager) {
    instance.mAapManager = mAapManager;
  }

  public static void injectSp(WebActivity instance, SP mSP) {
    instance.mSP = mSP;
  }

  public static void injectUserRepository(WebActivity instance, UserRepository mUserRepository) {
    instance.mUserRepository = mUserRepository;
  }

  public static void injectPresenter(WebActivity instance, WebPresenter mWebPresenter) {
    instance.mWebPresenter = mWebPresenter;
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // Base-class fields are set before subclass fields, following the class hierarchy from the top
    // down.
    BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The provider is queried twice, once per field, so both fields hold one shared WebPresenter
    // only if the provider hands back the same object every time.
    BaseMvpActivity_MembersInjector.injectPresenter(instance, mWebPresenterAndPresenterProvider.get());
    injectPresenter(instance, mWebPresenterAndPresenterProvider.get());
    injectUserRepository(instance, mUserRepositoryProvider.get());
    injectSp(instance, mSPProvider.get());
    injectAMapManager(instance, mAapManagerProvider.get());
  }
}
