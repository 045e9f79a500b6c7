/*
 * Injects a MaintenanceDetailFragment. The dispatching Android injector and the presenter are set
 * through base-class injectors, and a PreferenceCache is assigned directly to the fragment's
 * tracker field. All three providers are read once per injectMembers call, in that order.
 */
package inject;

import app.base.BaseDaggerDialogInjector;
import app.common.PreferenceCache;
import app.mvp.injection.BaseMvpPresenterInjector;

import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailFragment;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailPresenter;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintenanceDetailFragmentInjector implements MembersInjector<MaintenanceDetailFragment> {
    public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;
    public final Provider<MaintenanceDetailPresenter> presenter;
    public final Provider<PreferenceCache> helper;

    public MaintenanceDetailFragmentInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<MaintenanceDetailPresenter> presenter, Provider<PreferenceCache> helper) {
        this.dispatchingInjector = dispatchingInjector;
        this.presenter = presenter;
        this.helper = helper;
    }

    public static MembersInjector<MaintenanceDetailFragment> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<MaintenanceDetailPresenter> presenter, Provider<PreferenceCache> helper) {
        return new MaintenanceDetailFragmentInjector(dispatchingInjector, presenter, helper);
    }

    @Override
    public void injectMembers(MaintenanceDetailFragment instance) {
        // The Android injector is set first, before the presenter and tracker.
        BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingInjector.get());
        BaseMvpPresenterInjector.injectPresenter(instance, presenter.get());
        injectHelper(instance, helper.get());
    }

    /**
     * Public and static, so code can set just the tracker field without running the whole
     * injection.
     */
    public static void injectHelper(MaintenanceDetailFragment instance, PreferenceCache helper) {
        instance.tracker = helper;
    }
}
