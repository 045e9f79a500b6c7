/*
 * List fragment for maintenance history that pages through a MaintenanceHistoryPresenter.
 * afterViewCreate builds a MaintenanceAdapter over the shared entities list and binds it through
 * RefreshHelper, whose refresh and load-more requests are forwarded to the presenter with page and
 * page size. The list is reloaded once on view creation and again on every resume. Tapping a row
 * opens either a maintenance detail screen or an appointment detail screen, chosen by the order's
 * status.
 */
package app.maintenance;

import app.common.RefreshHelper;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailActivity;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailActivity;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceAdapter;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryPresenter;
import com.briletia.lib.data.entity.MaintenanceEntity;

import app.mvp.injection.MvpFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Deprecated
public class MaintenanceListFragment extends MvpFragment<MaintenanceHistoryPresenter> {

  public RefreshHelper panel;

  public MaintenanceAdapter adapter;

  /**
   * The same list instance is handed to the adapter, so updates made to it are what the adapter
   * shows.
   */
  public List<MaintenanceEntity> entities = new ArrayList<>();

  /**
   * A nonzero orderStatus opens the maintenance detail with the order id and state; status 0 opens
   * the appointment detail by order number with false.
   */
  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    String orderNum = entities.get(position).getOrderNum();
    if (entities.get(position).orderStatus != 0) {
      MaintenanceDetailActivity.start(getActivity(), entities.get(position).getOrderId(), entities.get(position).getOrderState());
    } else {
      AppointmentDetailActivity.start(getActivity(), orderNum, false);
    }
  }

  public static MaintenanceListFragment newInstance() {
    return new MaintenanceListFragment();
  }

  @Override
  public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
    // Without a context nothing is set up, so the adapter and panel stay null.
    if (getContext() == null) return;
    setupAdapter();
    panel = new RefreshHelper().bind(view, adapter, new RefreshHelper.PagingListener() {
      @Override
      public void onRefreshRequested(int page, int pageSize) {
        presenter.refresh(page, pageSize);
      }

      @Override
      public void onLoadMoreRequested(int page, int pageSize) {
        presenter.loadMore(page, pageSize);
      }
    });
    // Starts the first page load before the empty text and background are styled.
    panel.reload();
    panel.setEmptyText(getContext().getString(R.string.driver_empty_text));
    panel.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_f0f0f0));
  }

  public RefreshHelper getPanel() {
    return panel;
  }

  public final void setupAdapter() {
    adapter = new MaintenanceAdapter(R.layout.item_maintenace_history, entities);
    // The lambda forwards to onItemClick, which indexes entities by the clicked position.
    adapter.setOnItemClickListener((adapter, view, position) -> MaintenanceListFragment.this.onItemClick(adapter, view, position));
  }

  @Override
  public int getFragmentLayoutId() {
    return R.layout.fragment_maintenance_list;
  }

  @Override
  public void onResume() {
    super.onResume();
    panel.reload();
  }
}
