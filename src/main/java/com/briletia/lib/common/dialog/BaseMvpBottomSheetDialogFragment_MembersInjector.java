/*
 * Copies an Android injector and a presenter from two providers into the public fields of a
 * BaseMvpBottomSheetDialogFragment. injectMembers asks each provider once per call, setting
 * androidInjector before presenter. The static helpers set either field alone, and create builds
 * an instance from the same two providers.
 */
package com.briletia.lib.common.dialog;

import com.briletia.base.mvp.BasePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseMvpBottomSheetDialogFragment_MembersInjector<P extends BasePresenter<? extends BaseMvpBottomSheetDialogFragment<P>>>
        implements MembersInjector<BaseMvpBottomSheetDialogFragment<P>> {
    /**
     * Providers are queried on every injectMembers call, so whether instances are shared depends
     * on how they are bound.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<P> presenterProvider;

    public BaseMvpBottomSheetDialogFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<P> presenterProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    public static <P extends BasePresenter<? extends BaseMvpBottomSheetDialogFragment<P>>> MembersInjector<BaseMvpBottomSheetDialogFragment<P>> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<P> presenterProvider) {
        return new BaseMvpBottomSheetDialogFragment_MembersInjector<>(androidInjectorProvider, presenterProvider);
    }

    @Override
    public void injectMembers(BaseMvpBottomSheetDialogFragment<P> instance) {
        // Each call fetches fresh values from the providers, overwriting whatever the fragment
        // held before.
        injectAndroidInjector(instance, androidInjectorProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static <P extends BasePresenter<? extends BaseMvpBottomSheetDialogFragment<P>>> void injectAndroidInjector(BaseMvpBottomSheetDialogFragment<P> instance, DispatchingAndroidInjector<Object> androidInjector) {
        // Direct field assignment works because both fields are public on the fragment.
        instance.androidInjector = androidInjector;
    }

    public static <P extends BasePresenter<? extends BaseMvpBottomSheetDialogFragment<P>>> void injectPresenter(BaseMvpBottomSheetDialogFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
