/*
 * Sets the two injected fields of BaseBindingBottomSheetDialog from providers, following Dagger's
 * MembersInjector contract. The static helpers each assign a single field directly, and
 * injectMembers uses them.
 */
package com.briletia.lib.common.dialog;

import androidx.viewbinding.ViewBinding;

import com.briletia.base.mvp.BasePresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseBottomSheetDialogMembersInjector<P extends BasePresenter<? extends BaseBindingBottomSheetDialog<P, V>>, V extends ViewBinding>
		implements MembersInjector<BaseBindingBottomSheetDialog<P, V>> {
	public final Provider<DispatchingAndroidInjector<Object>> injectorProvider;
	public final Provider<P> presenterProvider;

	public BaseBottomSheetDialogMembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<P> presenterProvider) {
		this.injectorProvider = injectorProvider;
		this.presenterProvider = presenterProvider;
	}

	/**
	 * Same arguments as the constructor, letting the type parameters be inferred at the call site.
	 */
	public static <P extends BasePresenter<? extends BaseBindingBottomSheetDialog<P, V>>, V extends ViewBinding> MembersInjector<BaseBindingBottomSheetDialog<P, V>> create(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<P> presenterProvider){
		return new BaseBottomSheetDialogMembersInjector<>(injectorProvider, presenterProvider);
	}

	/**
	 * Each call asks both providers for a value, so provider scoping decides whether dialogs share
	 * a presenter; the injector is set before the presenter.
	 */
	@Override
	public void injectMembers(BaseBindingBottomSheetDialog<P, V> instance) {
		injectDispatchingInjector(instance, injectorProvider.get());
		injectPresenter(instance, presenterProvider.get());
	}

	public static <P extends BasePresenter<? extends BaseBindingBottomSheetDialog<P, V>>, V extends ViewBinding> void injectDispatchingInjector(
			BaseBindingBottomSheetDialog<P, V> instance,
			DispatchingAndroidInjector<Object> dispatchingInjector){
		instance.dispatchingInjector = dispatchingInjector;
	}

	public static <P extends BasePresenter<? extends BaseBindingBottomSheetDialog<P, V>>, V extends ViewBinding> void injectPresenter(
			BaseBindingBottomSheetDialog<P, V> instance,
			P presenter){
		instance.presenter = presenter;
	}
}
