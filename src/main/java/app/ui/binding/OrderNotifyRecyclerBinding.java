/*
 * Binds layout_order_notify_recyclerview, whose root is a SmartRefreshLayout wrapping an ezy
 * LoadingLayout and a RecyclerView. bind resolves the two children by id, reuses the root as
 * refreshLayout, and throws a NullPointerException naming the first absent id. inflate produces a
 * detached root, optionally attaches it to a parent, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.t3.car.driver.base.lib.R;

import ezy.ui.layout.LoadingLayout;

public final class OrderNotifyRecyclerBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind passes the cast root here, so a bound instance has refreshLayout == rootView. The public
   * constructor accepts any pair.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public OrderNotifyRecyclerBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderNotifyRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderNotifyRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_order_notify_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderNotifyRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // There are only two lookups. The refresh layout is the root itself, so the possible failures
    // are a missing child or a wrong root type, not a missing refresh view.
    missingId: {
      id = R.id.id_loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.id_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after both children were found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new OrderNotifyRecyclerBinding((SmartRefreshLayout) rootView, loadingLayout,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
