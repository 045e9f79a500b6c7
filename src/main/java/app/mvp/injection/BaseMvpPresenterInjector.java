/*
 * Members injector for an MvpFragment that holds only a presenter. It sets the Android injector
 * through the dialog base helper, then stores one presenter from its provider.
 * ConversationPresenterInjector calls the static injectPresenter directly with a
 * ConversationFragment, so this setter is used outside this class too.
 */
package app.mvp.injection;

import app.base.BaseDaggerDialogInjector;

import com.briletia.base.mvp.BasePresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseMvpPresenterInjector<P extends BasePresenter<? extends MvpFragment<P>>> implements MembersInjector<MvpFragment<P>> {

	public final Provider<DispatchingAndroidInjector<Object>> androidInjector;
	public final Provider<P> presenter;

	public BaseMvpPresenterInjector(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<P> presenter) {
		this.androidInjector = androidInjector;
		this.presenter = presenter;
	}

	public static <P extends BasePresenter<? extends MvpFragment<P>>> MembersInjector<MvpFragment<P>> create(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<P> presenter) {
		return new BaseMvpPresenterInjector<>(androidInjector, presenter);
	}

	@Override
	public void injectMembers(MvpFragment<P> instance) {
		BaseDaggerDialogInjector.injectAndroidInjector(instance, androidInjector.get());
		injectPresenter(instance, presenter.get());
	}

	public static <P extends BasePresenter<? extends MvpFragment<P>>> void injectPresenter(final MvpFragment<P> instance, final P presenter) {
		// Overwrites any presenter already set, so calling injectMembers twice replaces it with a
		// fresh provider value.
		instance.presenter = presenter;
	}
}
