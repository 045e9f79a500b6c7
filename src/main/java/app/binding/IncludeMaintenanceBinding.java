/*
 * Gives typed access to the include_maintanence layout: a LinearLayout root with a nested
 * LinearLayout and two TextViews. inflate creates the tree from that layout resource and always
 * routes it through bind, so both entry points share the same lookup and failure behavior. bind
 * resolves ll_maintenance_car, tv_maintenance_deal and tv_maintenance_status in that order. It
 * constructs the binding only when all three exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class IncludeMaintenanceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * This nested container is found by id below the root; unlike root, it is not the layout's top
   * element.
   */
  @NonNull
  public final LinearLayout llMaintenanceCar;

  @NonNull
  public final TextView tvMaintenanceDeal;

  @NonNull
  public final TextView tvMaintenanceStatus;

  public IncludeMaintenanceBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llMaintenanceCar, @NonNull TextView tvMaintenanceDeal,
      @NonNull TextView tvMaintenanceStatus) {
    this.root = root;
    this.llMaintenanceCar = llMaintenanceCar;
    this.tvMaintenanceDeal = tvMaintenanceDeal;
    this.tvMaintenanceStatus = tvMaintenanceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_maintanence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMaintenanceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ll_maintenance_car;
      LinearLayout llMaintenanceCar = ViewBindings.findChildViewById(rootView, id);
      if (llMaintenanceCar == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_deal;
      TextView tvMaintenanceDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceDeal == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_status;
      TextView tvMaintenanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceStatus == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new IncludeMaintenanceBinding((LinearLayout) rootView, llMaintenanceCar,
          tvMaintenanceDeal, tvMaintenanceStatus);
    }
    // Example: if only ll_maintenance_car is absent, id is R.id.ll_maintenance_car and the two
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
