/*
 * Binds the dailog_route_one_report_layout tree, rooted at a LinearLayout, to typed fields for its
 * RecyclerView, two RelativeLayouts and two text views. Callers usually go through inflate, which
 * inflates the layout and delegates to bind. bind resolves each child by ID in declaration order
 * and stops at the first one it cannot find.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class DailogRouteOneReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCloseDialog;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCancelOnereport;

  @NonNull
  public final TextView tvConfirmOnereport;

  public DailogRouteOneReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlCloseDialog,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvCancelOnereport,
      @NonNull TextView tvConfirmOnereport) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlCloseDialog = rlCloseDialog;
    this.rlTop = rlTop;
    this.tvCancelOnereport = tvCancelOnereport;
    this.tvConfirmOnereport = tvConfirmOnereport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogRouteOneReportBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block because the error path after it needs whichever ID
    // was being looked up when the break happened.
    int id;
    missingId: {
      // findChildViewById searches the children below rootView, not rootView itself, and returns
      // null when no descendant carries the ID.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_close_dialog;
      RelativeLayout rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_cancel_onereport;
      TextView tvCancelOnereport = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOnereport == null) {
        break missingId;
      }

      id = R.id.tv_confirm_onereport;
      TextView tvConfirmOnereport = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmOnereport == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. The root cast assumes the layout's top
      // element is a LinearLayout.
      return new DailogRouteOneReportBinding((LinearLayout) rootView, recyclerView, rlCloseDialog,
          rlTop, tvCancelOnereport, tvConfirmOnereport);
    }
    // getResourceName turns the numeric ID into its package:type/name form. A missing rl_top, for
    // example, gives a message ending in "id/rl_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DailogRouteOneReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogRouteOneReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens afterwards by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dailog_route_one_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
