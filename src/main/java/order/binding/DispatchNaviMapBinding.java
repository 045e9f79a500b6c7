/*
 * Binds the views of one inflated layout to typed final fields, so callers reach them without
 * repeated lookups. Callers either use inflate, which creates the layout and hands its root to
 * bind, or call bind on a view they already hold. bind finds seven child views by ID and passes
 * them, with the cast root, to the constructor. Three of the fields are ViewStub placeholders, so
 * the holder keeps the stubs themselves, not any views they later inflate.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class DispatchNaviMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cruiseDes;

  @NonNull
  public final LinearLayout cruiseInfo;

  @NonNull
  public final LinearLayout smallLayout;

  /**
   * Like the other two stub fields, this stays the stub: once a ViewStub inflates it leaves the
   * hierarchy, and this reference then points at a detached stub.
   */
  @NonNull
  public final ViewStub mapView;

  @NonNull
  public final ViewStub naviOverviewView;

  @NonNull
  public final ImageView overviewButtonLocation;

  @NonNull
  public final ViewStub smallMapView;

  public DispatchNaviMapBinding(@NonNull RelativeLayout rootView, @NonNull TextView cruiseDes,
      @NonNull LinearLayout cruiseInfo, @NonNull LinearLayout smallLayout,
      @NonNull ViewStub mapView, @NonNull ViewStub naviOverviewView,
      @NonNull ImageView overviewButtonLocation, @NonNull ViewStub smallMapView) {
    this.rootView = rootView;
    this.cruiseDes = cruiseDes;
    this.cruiseInfo = cruiseInfo;
    this.smallLayout = smallLayout;
    this.mapView = mapView;
    this.naviOverviewView = naviOverviewView;
    this.overviewButtonLocation = overviewButtonLocation;
    this.smallMapView = smallMapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchNaviMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchNaviMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and bind receives
    // the inflated root rather than the parent that a true flag would return.
    View root = inflater.inflate(R.layout.fragment_dipatch_navi_map, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchNaviMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found. For example, if key_cruise_des is found but key_cruise_info is not, the
    // message names key_cruise_info and later IDs are never checked.
    missingId: {
      id = R.id.key_cruise_des;
      TextView cruiseDes = ViewBindings.findChildViewById(rootView, id);
      if (cruiseDes == null) {
        break missingId;
      }

      id = R.id.key_cruise_info;
      LinearLayout cruiseInfo = ViewBindings.findChildViewById(rootView, id);
      if (cruiseInfo == null) {
        break missingId;
      }

      id = R.id.key_ll_small;
      LinearLayout smallLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallLayout == null) {
        break missingId;
      }

      id = R.id.map_view;
      ViewStub mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navi_overview_view;
      ViewStub naviOverviewView = ViewBindings.findChildViewById(rootView, id);
      if (naviOverviewView == null) {
        break missingId;
      }

      id = R.id.overview_button_location;
      ImageView overviewButtonLocation = ViewBindings.findChildViewById(rootView, id);
      if (overviewButtonLocation == null) {
        break missingId;
      }

      id = R.id.small_map_view;
      ViewStub smallMapView = ViewBindings.findChildViewById(rootView, id);
      if (smallMapView == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new DispatchNaviMapBinding((RelativeLayout) rootView, cruiseDes, cruiseInfo,
          smallLayout, mapView, naviOverviewView, overviewButtonLocation, smallMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
