/*
 * Builds a new MaintenanceDetailPresenter from a fragment view and a UserRepository each time get
 * is called, and caches no instance. newInstance does the same construction for callers that
 * already hold both values.
 */
package inject;

import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailFragment;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceDetailPresenterFactory implements Factory<MaintenanceDetailPresenter> {
    public final Provider<MaintenanceDetailFragment> viewProvider;
    public final Provider<UserRepository> repositoryProvider;

    public MaintenanceDetailPresenterFactory(Provider<MaintenanceDetailFragment> viewProvider, Provider<UserRepository> repositoryProvider) {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MaintenanceDetailPresenterFactory create(Provider<MaintenanceDetailFragment> viewProvider, Provider<UserRepository> repositoryProvider) {
        return new MaintenanceDetailPresenterFactory(viewProvider, repositoryProvider);
    }

    public static MaintenanceDetailPresenter newInstance(MaintenanceDetailFragment view, UserRepository repository) {
        return new MaintenanceDetailPresenter(view, repository);
    }

    @Override
    public MaintenanceDetailPresenter get() {
        // Both providers are queried on every call, so each presenter gets whatever fragment and
        // repository they return at that moment.
        return new MaintenanceDetailPresenter(this.viewProvider.get(), this.repositoryProvider.get());
    }
}
