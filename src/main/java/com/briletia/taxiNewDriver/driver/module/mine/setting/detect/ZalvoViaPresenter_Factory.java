/*
 * Dagger factory that builds ZalvoViaPresenter from three providers. get() asks every provider
 * again on each call and constructs a fresh presenter, so callers get a new instance each time.
 * The static newInstance skips providers for callers that already hold the dependencies.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting.detect;

import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ZalvoViaPresenter. The argument order of view, map manager and repository
 * must match the constructor.
 */
public final class ZalvoViaPresenter_Factory implements Factory<ZalvoViaPresenter> {

    private final Provider<ZalvoViaDialogFragment> viewProvider;
    private final Provider<AMapManager> aMapManagerProvider;
    private final Provider<UserRepository> userRepositoryProvider;


    public ZalvoViaPresenter_Factory(Provider<ZalvoViaDialogFragment> view
            , Provider<AMapManager> aMapManager,Provider<UserRepository> userRepositoryProvider) {
        this.viewProvider = view;
        this.aMapManagerProvider = aMapManager;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static ZalvoViaPresenter_Factory create(
            Provider<ZalvoViaDialogFragment> view
            , Provider<AMapManager> aMapManager,Provider<UserRepository> userRepositoryProvider) {
        return new ZalvoViaPresenter_Factory(view
                , aMapManager, userRepositoryProvider);
    }

    public static ZalvoViaPresenter newInstance(
            ZalvoViaDialogFragment view
            , AMapManager aMapManager, UserRepository userRepository) {
        return new ZalvoViaPresenter(view
                , aMapManager, userRepository);
    }

    @Override
    public ZalvoViaPresenter get() {
        // Each call pulls the view, map manager and repository from their providers at that moment
        // rather than caching them, and returns a new presenter.
        return new ZalvoViaPresenter(viewProvider.get()
                , aMapManagerProvider.get(), userRepositoryProvider.get());
    }
}
