/*
 * Fills a ConversationFragment's injected members from two providers: the dispatching Android
 * injector and the conversation presenter. injectMembers asks each provider for a value at the
 * moment of injection and passes it to the static helper belonging to the base type that declares
 * that member, setting the Android injector before the presenter.
 */
package com.briletia.car.driver.msglib.conversation;

import app.base.BaseDaggerDialogInjector;
import app.mvp.injection.BaseMvpPresenterInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ConversationFragment_MembersInjector implements MembersInjector<ConversationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ConversationPresenter> presenterProvider;

  public ConversationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ConversationPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConversationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ConversationPresenter> presenterProvider) {
    return new ConversationFragment_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ConversationFragment instance) {
    BaseDaggerDialogInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpPresenterInjector.injectPresenter(instance, presenterProvider.get());
  }
}
