/*
 * Builds a SelectCancelActPresenter from the activity, an order repository and a file repository.
 * Each get() reads all three providers in that order and passes the values to newInstance, which
 * calls the constructor. Nothing is cached, so every call yields a new presenter.
 */
package order.ui;

import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActPresenter;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCancelActPresenterFactory implements Factory<SelectCancelActPresenter> {
  public final Provider<SelectCancelActivity> activityProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<FileRepository> fileRepositoryProvider;

  public SelectCancelActPresenterFactory(Provider<SelectCancelActivity> activityProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public SelectCancelActPresenter get() {
    return newInstance(activityProvider.get(), orderRepositoryProvider.get(), fileRepositoryProvider.get());
  }

  public static SelectCancelActPresenterFactory create(
      Provider<SelectCancelActivity> activityProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new SelectCancelActPresenterFactory(activityProvider, orderRepositoryProvider, fileRepositoryProvider);
  }

  /**
   * Arguments follow the presenter constructor's order: activity, order repository, file
   * repository. It can be called directly when those values are already at hand.
   */
  public static SelectCancelActPresenter newInstance(SelectCancelActivity activity,
      OrderRepository orderRepository, FileRepository fileRepository) {
    return new SelectCancelActPresenter(activity, orderRepository, fileRepository);
  }
}
