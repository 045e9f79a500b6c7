/*
 * Fills a ConversationFragment's members: the Android injector through the dialog base helper, and
 * the presenter through the MVP fragment helper. The presenter provider is read on every
 * injectMembers call. If that provider is ConversationPresenterFactory, each injection gets a
 * newly built presenter.
 */
package app.conversation.injection;

import app.base.BaseDaggerDialogInjector;
import app.mvp.injection.BaseMvpPresenterInjector;

import com.briletia.car.driver.msglib.conversation.ConversationFragment;
import com.briletia.car.driver.msglib.conversation.ConversationPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ConversationPresenterInjector implements MembersInjector<ConversationFragment> {

	public final Provider<DispatchingAndroidInjector<Object>> androidInjector;
	public final Provider<ConversationPresenter> presenter;

	public ConversationPresenterInjector(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<ConversationPresenter> presenter) {
		this.androidInjector = androidInjector;
		this.presenter = presenter;
	}

	public static MembersInjector<ConversationFragment> create(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<ConversationPresenter> presenter) {
		return new ConversationPresenterInjector(androidInjector, presenter);
	}

	@Override
	public void injectMembers(ConversationFragment instance) {
		// The Android injector is set before the presenter, the same order the other fragment
		// injectors use.
		BaseDaggerDialogInjector.injectAndroidInjector(instance, androidInjector.get());
		BaseMvpPresenterInjector.injectPresenter(instance, presenter.get());
	}
}
