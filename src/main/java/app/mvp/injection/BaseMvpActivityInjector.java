/*
 * Members injector for any BaseMvpActivity. It sets the Android injector through the activity base
 * helper, then stores a presenter taken from its provider. The bound on P ties the presenter type
 * to an activity of that same presenter type. injectPresenter is public and static, so it can be
 * called without an injector instance.
 */
package app.mvp.injection;

import app.base.BaseDaggerActivityInjector;

import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.base.mvp.BasePresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseMvpActivityInjector<P extends BasePresenter<? extends BaseMvpActivity<? extends P>>> implements MembersInjector<BaseMvpActivity<P>> {

	public final Provider<DispatchingAndroidInjector<Object>> androidInjector;
	public final Provider<P> presenter;

	public BaseMvpActivityInjector(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<P> presenter) {
		this.androidInjector = androidInjector;
		this.presenter = presenter;
	}

	public static <P extends BasePresenter<? extends BaseMvpActivity<? extends P>>> MembersInjector<BaseMvpActivity<P>> create(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<P> presenter) {
		return new BaseMvpActivityInjector<>(androidInjector, presenter);
	}

	@Override
	public void injectMembers(BaseMvpActivity<P> instance) {
		BaseDaggerActivityInjector.injectAndroidInjector(instance, androidInjector.get());
		injectPresenter(instance, presenter.get());
	}

	public static <P extends BasePresenter<? extends BaseMvpActivity<? extends P>>> void injectPresenter(final BaseMvpActivity<P> instance, final P presenter) {
		// A plain field write: a null from the provider is stored as is, and any earlier presenter
		// is replaced.
		instance.presenter = presenter;
	}
}
