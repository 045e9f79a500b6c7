/*
 * Builds FixDetailPresenter instances for the dependency graph. On every call, get() asks the two
 * providers for a view fragment and a user repository and passes them to newInstance, so each call
 * constructs a new presenter.
 */
package injection;

import com.briletia.adriver.module.maintenance.fix.FixDetailFragment;
import com.briletia.adriver.module.maintenance.fix.FixDetailPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FixDetailPresenter_Factory implements Factory<FixDetailPresenter> {
    public final Provider<FixDetailFragment> viewProvider;

    public final Provider<UserRepository> repositoryProvider;

    public FixDetailPresenter_Factory(Provider<FixDetailFragment> viewProvider,
                                      Provider<UserRepository> repositoryProvider) {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FixDetailPresenter get() {
        return newInstance(viewProvider.get(), repositoryProvider.get());
    }

    public static FixDetailPresenter_Factory create(Provider<FixDetailFragment> viewProvider,
                                                    Provider<UserRepository> repositoryProvider) {
        return new FixDetailPresenter_Factory(viewProvider, repositoryProvider);
    }

    /**
     * Calls the constructor directly with arguments that are already resolved, so it needs no
     * Provider. get() goes through this method, so both paths build presenters the same way.
     */
    public static FixDetailPresenter newInstance(FixDetailFragment view, UserRepository repository) {
        return new FixDetailPresenter(view, repository);
    }
}
