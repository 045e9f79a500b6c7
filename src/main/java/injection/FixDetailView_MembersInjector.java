/*
 * Injects a FixDetailFragment's members from three Providers: the Android injector, its presenter
 * and a PreferenceCache. On each call, injectMembers resolves every provider once and applies the
 * results in a fixed order: the base dialog injector, then the MVP presenter, then the helper
 * field. Each step goes through a static setter, and the instances themselves are never stored
 * here.
 */
package injection;

import app.base.BaseDaggerDialogInjector;
import app.common.PreferenceCache;
import app.mvp.injection.BaseMvpPresenterInjector;

import com.briletia.adriver.module.maintenance.fix.FixDetailFragment;
import com.briletia.adriver.module.maintenance.fix.FixDetailPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FixDetailView_MembersInjector implements MembersInjector<FixDetailFragment> {
    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public final Provider<FixDetailPresenter> fixDetailPresenterProvider;
    /**
     * Supplies the PreferenceCache that ends up in the fragment's helper field.
     */
    public final Provider<PreferenceCache> helperProvider;
    public FixDetailView_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<FixDetailPresenter> fixDetailPresenterProvider, Provider<PreferenceCache> helperProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.fixDetailPresenterProvider = fixDetailPresenterProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Static factory that stores the three providers without calling them. Nothing is resolved
     * until injectMembers is invoked.
     */
    public static MembersInjector<FixDetailFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<FixDetailPresenter> fixDetailPresenterProvider, Provider<PreferenceCache> helperProvider) {
        return new FixDetailView_MembersInjector(androidInjectorProvider, fixDetailPresenterProvider, helperProvider);
    }
    /**
     * Writes the fragment's helper field directly. The fragment lives in another package, so the
     * language requires that field to be public. A null helper is stored as is.
     */
    public static void setHelper(FixDetailFragment fixDetailFragment, PreferenceCache helper) {
        fixDetailFragment.helper = helper;
    }

    @Override
    public void injectMembers(FixDetailFragment instance) {
        BaseDaggerDialogInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseMvpPresenterInjector.injectPresenter(instance, fixDetailPresenterProvider.get());
        // The helper is set last, after the base injector and the presenter have been applied.
        setHelper(instance, helperProvider.get());
    }
}
