/*
 * Members injector for ExtendMvpFragment, the fragment variant that holds both a presenter and an
 * extend delegate of type T. It fills the Android injector through the dialog base helper, then
 * the presenter, then the delegate. The provider field here is named delegate, but the fragment
 * field it fills is extendDelegate, reached through injectDelegate.
 */
package app.mvp.injection;

import app.base.BaseDaggerDialogInjector;

import com.briletia.base.mvp.BasePresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseMvpFragmentInjector<P extends BasePresenter<? extends ExtendMvpFragment<P, T>>, T extends CityPickerDialog> implements MembersInjector<ExtendMvpFragment<P, T>> {

	public final Provider<DispatchingAndroidInjector<Object>> androidInjector;
	public final Provider<P> presenter;
	public final Provider<T> delegate;

	public BaseMvpFragmentInjector(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<P> presenter, final Provider<T> delegate) {
		this.androidInjector = androidInjector;
		this.presenter = presenter;
		this.delegate = delegate;
	}

	public static <P extends BasePresenter<? extends ExtendMvpFragment<P, T>>, T extends CityPickerDialog> MembersInjector<ExtendMvpFragment<P, T>> create(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<P> presenter, final Provider<T> delegate) {
		return new BaseMvpFragmentInjector<>(androidInjector, presenter, delegate);
	}

	@Override
	public void injectMembers(ExtendMvpFragment<P, T> instance) {
		// Fragments go through BaseDaggerDialogInjector rather than the activity helper the
		// activity injectors use.
		BaseDaggerDialogInjector.injectAndroidInjector(instance, androidInjector.get());
		injectPresenter(instance, presenter.get());
		injectDelegate(instance, delegate.get());
	}

	public static <P extends BasePresenter<? extends ExtendMvpFragment<P, T>>, T extends CityPickerDialog> void injectPresenter(final ExtendMvpFragment<P, T> instance, final P presenter) {
		instance.presenter = presenter;
	}

	/**
	 * The method is named injectDelegate while its parameter is extendDelegate; both refer to the
	 * same fragment field.
	 */
	public static <P extends BasePresenter<? extends ExtendMvpFragment<P, T>>, T extends CityPickerDialog> void injectDelegate(final ExtendMvpFragment<P, T> instance, final T extendDelegate) {
		instance.extendDelegate = extendDelegate;
	}
}
