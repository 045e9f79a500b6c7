/*
 * Dagger factory that builds a WebPresenter from an activity and three repositories. get pulls one
 * value from each of its four providers and passes them to newInstance, which calls the
 * WebPresenter constructor directly. create only wraps this class's constructor.
 */
package com.briletia.adriver.module.web.common;

import com.briletia.lib.data.deposit.PayDepositRepository;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPresenterFactory implements Factory<WebPresenter> {
    public final Provider<WebActivity> activityProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<PayDepositRepository> payDepositRepositoryProvider;
    public final Provider<FileRepository> fileRepositoryProvider;

    public WebPresenterFactory(Provider<WebActivity> activityProvider, Provider<UserRepository> userRepositoryProvider, Provider<PayDepositRepository> payDepositRepositoryProvider, Provider<FileRepository> fileRepositoryProvider) {
        this.activityProvider = activityProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.payDepositRepositoryProvider = payDepositRepositoryProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
    }

    public static WebPresenterFactory create(Provider<WebActivity> activityProvider, Provider<UserRepository> userRepositoryProvider, Provider<PayDepositRepository> payDepositRepositoryProvider, Provider<FileRepository> fileRepositoryProvider) {
        return new WebPresenterFactory(activityProvider, userRepositoryProvider, payDepositRepositoryProvider, fileRepositoryProvider);
    }

    /**
     * Despite their Provider-style names, these parameters are already resolved values. Their
     * order must match the WebPresenter constructor: activity, user, deposit, then file
     * repository.
     */
    public static WebPresenter newInstance(WebActivity activityProvider, UserRepository userRepositoryProvider, PayDepositRepository payDepositRepositoryProvider, FileRepository fileRepositoryProvider) {
        return new WebPresenter(activityProvider, userRepositoryProvider, payDepositRepositoryProvider, fileRepositoryProvider);
    }

    @Override
    public WebPresenter get() {
        // Nothing is cached: each get call builds a new presenter and calls get on every provider
        // again.
        return newInstance(activityProvider.get(), userRepositoryProvider.get(), payDepositRepositoryProvider.get(), fileRepositoryProvider.get());
    }
}
