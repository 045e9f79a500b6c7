/*
 * Binds a LinearLayout-rooted screen layout that holds a header view, a ViewStub placeholder,
 * three radio buttons and a radio group, a location area and a heat-map point view. Inflation goes
 * through bind, which looks up each view by ID and throws with the first one missing, so a
 * finished binding holds all of them. Nothing here inflates the stub, so callers receive mapView
 * as a bare ViewStub and must trigger its inflation themselves.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.heatmap.view.HeatMapPointView;
import com.briletia.lib.view.HeadView;

public final class SupplyDemandMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HeadView headView;

  /**
   * Holds the stub, not the view it produces. ViewStub.inflate replaces the stub in the hierarchy
   * with the inflated layout and returns that new view, so code that needs the map content must
   * keep that return value instead of reading this field again.
   */
  @NonNull
  public final ViewStub mapView;

  @NonNull
  public final RadioButton rbPastOrderCount;

  @NonNull
  public final RadioButton rbPreCarNum;

  @NonNull
  public final RadioButton rbPreOrderCount;

  @NonNull
  public final RadioGroup rgDataType;

  @NonNull
  public final RelativeLayout rlLocation;

  /**
   * Typed as ImageView, and bind assigns the lookup result to that type, so the element under
   * R.id.tv_location must be an ImageView or the assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView tvLocation;

  @NonNull
  public final HeatMapPointView viewHeatmapPoint;

  public SupplyDemandMapBinding(@NonNull LinearLayout rootView, @NonNull HeadView headView,
      @NonNull ViewStub mapView, @NonNull RadioButton rbPastOrderCount,
      @NonNull RadioButton rbPreCarNum, @NonNull RadioButton rbPreOrderCount,
      @NonNull RadioGroup rgDataType, @NonNull RelativeLayout rlLocation,
      @NonNull ImageView tvLocation, @NonNull HeatMapPointView viewHeatmapPoint) {
    this.rootView = rootView;
    this.headView = headView;
    this.mapView = mapView;
    this.rbPastOrderCount = rbPastOrderCount;
    this.rbPreCarNum = rbPreCarNum;
    this.rbPreOrderCount = rbPreOrderCount;
    this.rgDataType = rgDataType;
    this.rlLocation = rlLocation;
    this.tvLocation = tvLocation;
    this.viewHeatmapPoint = viewHeatmapPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplyDemandMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so LayoutInflater returns this layout's own root; the root is
   * added to parent only when attachToParent is true, and otherwise parent only shapes its layout
   * params.
   */
  @NonNull
  public static SupplyDemandMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_supply_demand_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order from head_view to view_heatmap_point, and id is set before each so
   * the throw after the block names the first absent view. HeadView and HeatMapPointView are found
   * the same way as the platform widgets, and the generic result is cast to the declared type on
   * assignment.
   */
  @NonNull
  public static SupplyDemandMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.map_view;
      ViewStub mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rb_past_order_count;
      RadioButton rbPastOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (rbPastOrderCount == null) {
        break missingId;
      }

      id = R.id.rb_pre_car_num;
      RadioButton rbPreCarNum = ViewBindings.findChildViewById(rootView, id);
      if (rbPreCarNum == null) {
        break missingId;
      }

      id = R.id.rb_pre_order_count;
      RadioButton rbPreOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (rbPreOrderCount == null) {
        break missingId;
      }

      id = R.id.rg_data_type;
      RadioGroup rgDataType = ViewBindings.findChildViewById(rootView, id);
      if (rgDataType == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.tv_location;
      ImageView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.view_heatmap_point;
      HeatMapPointView viewHeatmapPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewHeatmapPoint == null) {
        break missingId;
      }

      return new SupplyDemandMapBinding((LinearLayout) rootView, headView, mapView,
          rbPastOrderCount, rbPreCarNum, rbPreOrderCount, rgDataType, rlLocation, tvLocation,
          viewHeatmapPoint);
    }
    // If rg_data_type is the first missing view, the three radio button lookups before it succeed,
    // and id holds R.id.rg_data_type when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
