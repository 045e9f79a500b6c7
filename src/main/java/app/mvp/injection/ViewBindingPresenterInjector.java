/*
 * Members injector for BindingMvpFragment, the fragment type parameterised by a presenter and a
 * ViewBinding type V. Only the Android injector and the presenter are injected; V appears in the
 * type bounds, but no binding is supplied here. The order matches the other fragment injectors:
 * the dialog base helper first, then the presenter setter.
 */
package app.mvp.injection;

import androidx.viewbinding.ViewBinding;

import app.base.BaseDaggerDialogInjector;

import com.briletia.base.mvp.BasePresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ViewBindingPresenterInjector<P extends BasePresenter<? extends BindingMvpFragment<P, V>>, V extends ViewBinding> implements MembersInjector<BindingMvpFragment<P, V>> {

	public final Provider<DispatchingAndroidInjector<Object>> androidInjector;
	public final Provider<P> presenter;

	public ViewBindingPresenterInjector(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<P> presenter) {
		this.androidInjector = androidInjector;
		this.presenter = presenter;
	}

	public static <P extends BasePresenter<? extends BindingMvpFragment<P, V>>, V extends ViewBinding> MembersInjector<BindingMvpFragment<P, V>> create(final Provider<DispatchingAndroidInjector<Object>> androidInjector, final Provider<P> presenter) {
		return new ViewBindingPresenterInjector<>(androidInjector, presenter);
	}

	@Override
	public void injectMembers(BindingMvpFragment<P, V> instance) {
		BaseDaggerDialogInjector.injectAndroidInjector(instance, androidInjector.get());
		injectPresenter(instance, presenter.get());
	}

	/**
	 * V only takes part in type checking of the fragment; the setter writes the presenter field
	 * alone.
	 */
	public static <P extends BasePresenter<? extends BindingMvpFragment<P, V>>, V extends ViewBinding> void injectPresenter(final BindingMvpFragment<P, V> instance, final P presenter) {
		instance.presenter = presenter;
	}
}
