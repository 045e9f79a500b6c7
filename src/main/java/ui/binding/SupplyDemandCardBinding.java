/*
 * Wraps a layout whose root view is itself a HeatMapPointView and exposes that one view both as
 * the root and as pointView. There are no child lookups, so bind only checks for null and casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.heatmap.view.HeatMapPointView;

public final class SupplyDemandCardBinding implements ViewBinding {
  @NonNull
  public final HeatMapPointView rootView;

  @NonNull
  public final HeatMapPointView pointView;

  public SupplyDemandCardBinding(@NonNull HeatMapPointView rootView,
      @NonNull HeatMapPointView pointView) {
    this.rootView = rootView;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public HeatMapPointView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplyDemandCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupplyDemandCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_supply_demand_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupplyDemandCardBinding bind(@NonNull View rootView) {
    // This explicit check is needed because, with no child lookups, nothing else here would reject
    // a null root, and casting null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same object. A root of any other class throws
    // ClassCastException here.
    HeatMapPointView pointView = (HeatMapPointView) rootView;

    return new SupplyDemandCardBinding((HeatMapPointView) rootView, pointView);
  }
}
