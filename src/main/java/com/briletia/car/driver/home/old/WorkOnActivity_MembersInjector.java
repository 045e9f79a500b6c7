/*
 * Dagger members injector for WorkOnFragment, holding providers for the Android injector, the
 * WorkOnPresenter and the user repository. injectMembers pulls one value from each provider and
 * sets them in a fixed order. The Android injector goes in through the dialog base helper, then
 * the presenter through the MVP base helper, then the fragment's userRepository field.
 */
package com.briletia.car.driver.home.old;

import app.base.BaseDaggerDialogInjector;
import app.mvp.injection.BaseMvpPresenterInjector;

import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WorkOnActivity_MembersInjector implements MembersInjector<WorkOnFragment> {
    public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;
    public final Provider<WorkOnPresenter> workOnPresenter;
    public final Provider<UserRepository> userRepository;

    public WorkOnActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<WorkOnPresenter> workOnPresenter, Provider<UserRepository> userRepository) {
        this.dispatchingInjector = dispatchingInjector;
        this.workOnPresenter = workOnPresenter;
        this.userRepository = userRepository;
    }

    /**
     * Static factory with the same effect as calling the constructor.
     */
    public static MembersInjector<WorkOnFragment> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<WorkOnPresenter> workOnPresenter, Provider<UserRepository> userRepository) {
        return new WorkOnActivity_MembersInjector(dispatchingInjector, workOnPresenter, userRepository);
    }

    @Override
    public void injectMembers(WorkOnFragment instance) {
        BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingInjector.get());
        BaseMvpPresenterInjector.injectPresenter(instance, workOnPresenter.get());
        injectUserRepository(instance, userRepository.get());
    }

    /**
     * Writes the field directly, so userRepository must stay visible to this package.
     */
    public static void injectUserRepository(WorkOnFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
