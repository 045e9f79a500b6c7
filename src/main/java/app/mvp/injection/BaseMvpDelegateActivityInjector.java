/*
 * Members injector for BaseMvpDelegateActivity, which carries both a presenter of type P and an
 * extend delegate of type T bounded by CityPickerDialog. injectMembers reads the three providers
 * in order, once each per injection. The Android injector goes through the activity base helper;
 * the presenter and the delegate go through the two static setters below.
 */
package app.mvp.injection;

import app.base.BaseDaggerActivityInjector;

import com.briletia.base.mvp.BaseMvpDelegateActivity;
import com.briletia.base.mvp.BasePresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseMvpDelegateActivityInjector<P extends BasePresenter<? extends BaseMvpDelegateActivity<? extends P, T>>, T extends CityPickerDialog> implements MembersInjector<BaseMvpDelegateActivity<P, T>> {

	public final Provider<DispatchingAndroidInjector<Object>> androidInjector;
	public final Provider<P> presenter;
	/**
	 * Provider for the extend delegate of type T; it is read once per injectMembers call.
	 */
	public final Provider<T> extendDelegate;

	public BaseMvpDelegateActivityInjector(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<P> presenter, final Provider<T> extendDelegate) {
		this.androidInjector = androidInjector;
		this.presenter = presenter;
		this.extendDelegate = extendDelegate;
	}

	public static <P extends BasePresenter<? extends BaseMvpDelegateActivity<? extends P, T>>, T extends CityPickerDialog> MembersInjector<BaseMvpDelegateActivity<P, T>> create(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<P> presenter, final Provider<T> extendDelegate) {
		return new BaseMvpDelegateActivityInjector<>(androidInjector, presenter, extendDelegate);
	}

	@Override
	public void injectMembers(BaseMvpDelegateActivity<P, T> instance) {
		BaseDaggerActivityInjector.injectAndroidInjector(instance, androidInjector.get());
		// The presenter and then the delegate are set after the Android injector. Each is a direct
		// field write with no call made on the activity.
		injectPresenter(instance, presenter.get());
		injectExtendDelegate(instance, extendDelegate.get());
	}

	public static <P extends BasePresenter<? extends BaseMvpDelegateActivity<? extends P, T>>, T extends CityPickerDialog> void injectPresenter(final BaseMvpDelegateActivity<P, T> instance, final P presenter) {
		instance.presenter = presenter;
	}

	/**
	 * Writes extendDelegate on the activity. It is public and static, so the field can be set
	 * without building an injector.
	 */
	public static <P extends BasePresenter<? extends BaseMvpDelegateActivity<? extends P, T>>, T extends CityPickerDialog> void injectExtendDelegate(final BaseMvpDelegateActivity<P, T> instance, final T extendDelegate) {
		instance.extendDelegate = extendDelegate;
	}
}
