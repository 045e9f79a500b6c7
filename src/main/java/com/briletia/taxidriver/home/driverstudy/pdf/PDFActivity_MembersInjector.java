/*
 * Dagger members injector for PDFActivity. injectMembers takes one instance from each provider and
 * hands the Android injector and presenter to the base-class injectors. It then assigns
 * userRepository directly.
 */
package com.briletia.taxidriver.home.driverstudy.pdf;

import com.briletia.base.dagger.BaseDaggerActivity_MembersInjector;
import com.briletia.base.mvp.BaseMvpActivity_MembersInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PDFActivity_MembersInjector implements MembersInjector<PDFActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PDFPresenter> presenterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public PDFActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PDFPresenter> presenterProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<PDFActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PDFPresenter> presenterProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    return new PDFActivity_MembersInjector(
        androidInjectorProvider, presenterProvider, mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(PDFActivity instance) {
    // Base-class members are injected before this class's own field.
    BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field directly, which requires userRepository to stay non-private in PDFActivity.
   */
  public static void injectUserRepository(PDFActivity instance,
      UserRepository mUserRepository) {
    instance.userRepository = mUserRepository;
  }
}
