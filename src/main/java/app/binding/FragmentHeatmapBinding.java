/*
 * Binds the fragment_heatmap layout: a RelativeLayout root with nine required children. They
 * include a ViewStub for the map, a HeadView, a PoiSearchView, two station views and a bottom
 * FrameLayout. inflate produces the tree and passes it to bind, which resolves each child by id in
 * a fixed order and throws on the first one that is absent. The map is held as its stub; inflating
 * the stub is left to callers, and once inflated a ViewStub removes itself from the hierarchy
 * while this field still refers to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.adriver.widget.DriverStationView;
import com.briletia.adriver.widget.PoiSearchView;
import com.briletia.car.driver.home.widget.ChargeStationView;
import com.briletia.car.driver.home.widget.DrawableTopCenterButton;
import com.briletia.lib.view.HeadView;

public final class FragmentHeatmapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DrawableTopCenterButton previewTransportationButton;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ViewStub mapViewStub;

  @NonNull
  public final PoiSearchView poiSearchView;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final ChargeStationView chargeStationView;

  @NonNull
  public final DriverStationView driverStationView;

  public FragmentHeatmapBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawableTopCenterButton previewTransportationButton,
      @NonNull FrameLayout bottomContainer, @NonNull HeadView headView, @NonNull ViewStub mapViewStub,
      @NonNull PoiSearchView poiSearchView, @NonNull RelativeLayout locationLayout,
      @NonNull ImageView locationImage, @NonNull ChargeStationView chargeStationView,
      @NonNull DriverStationView driverStationView) {
    this.rootView = rootView;
    this.previewTransportationButton = previewTransportationButton;
    this.bottomContainer = bottomContainer;
    this.headView = headView;
    this.mapViewStub = mapViewStub;
    this.poiSearchView = poiSearchView;
    this.locationLayout = locationLayout;
    this.locationImage = locationImage;
    this.chargeStationView = chargeStationView;
    this.driverStationView = driverStationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeatmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeatmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind searches the new root. With attachToParent true the view is
    // then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_heatmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeatmapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The nine lookups follow field order, and a break carries id out of the block so the message
    // names the child that failed. For example, a layout lacking only view_driver_station passes
    // the first eight checks and reports view_driver_station.
    missingId: {
      id = R.id.cb_preview_transportation;
      DrawableTopCenterButton previewTransportationButton = ViewBindings.findChildViewById(rootView, id);
      if (previewTransportationButton == null) {
        break missingId;
      }

      id = R.id.fl_bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // The lookup is typed as ViewStub, so the view found under map_view must still be the stub
      // itself, not what it was inflated into.
      id = R.id.map_view;
      ViewStub mapViewStub = ViewBindings.findChildViewById(rootView, id);
      if (mapViewStub == null) {
        break missingId;
      }

      id = R.id.poi_search_view;
      PoiSearchView poiSearchView = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchView == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.tv_location;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.view_charge_station;
      ChargeStationView chargeStationView = ViewBindings.findChildViewById(rootView, id);
      if (chargeStationView == null) {
        break missingId;
      }

      id = R.id.view_driver_station;
      DriverStationView driverStationView = ViewBindings.findChildViewById(rootView, id);
      if (driverStationView == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout root to be a RelativeLayout.
      return new FragmentHeatmapBinding((RelativeLayout) rootView, previewTransportationButton,
          bottomContainer, headView, mapViewStub, poiSearchView, locationLayout, locationImage,
          chargeStationView, driverStationView);
    }
    // Resolves the int id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
