/*
 * Binds fragment_route_service_carpool, a ConstraintLayout screen that combines ExpressRouteView
 * and SlideView widgets with tip, guide, overspeed and bottom containers and two ViewStubs.
 * inflate builds the tree, and bind resolves eight children in declared order, throwing at the
 * first one that is absent. Otherwise bind returns a binding that holds all eight. Both ViewStubs
 * are bound as stubs and nothing here inflates them, so their layouts appear only after a caller
 * calls inflate on the stub.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.order.widget.ExpressRouteView;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.car.driver.orderlib.R;

public final class RouteServiceCarpoolBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout groupHomeTips;

  @NonNull
  public final ImageView ivGuid;

  @NonNull
  public final AppCompatImageView ivOverSpeedLight;

  @NonNull
  public final FrameLayout lyBottom;

  /**
   * This field stays a ViewStub after bind. ViewStub.inflate removes the stub from the hierarchy
   * and returns the inflated view, so this field keeps pointing at the stub and not at the result.
   */
  @NonNull
  public final ViewStub mapView;

  @NonNull
  public final ViewStub naviOverviewView;

  @NonNull
  public final ExpressRouteView routeView;

  @NonNull
  public final SlideView slideView;

  public RouteServiceCarpoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout groupHomeTips, @NonNull ImageView ivGuid,
      @NonNull AppCompatImageView ivOverSpeedLight, @NonNull FrameLayout lyBottom,
      @NonNull ViewStub mapView, @NonNull ViewStub naviOverviewView,
      @NonNull ExpressRouteView routeView, @NonNull SlideView slideView) {
    this.rootView = rootView;
    this.groupHomeTips = groupHomeTips;
    this.ivGuid = ivGuid;
    this.ivOverSpeedLight = ivOverSpeedLight;
    this.lyBottom = lyBottom;
    this.mapView = mapView;
    this.naviOverviewView = naviOverviewView;
    this.routeView = routeView;
    this.slideView = slideView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteServiceCarpoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteServiceCarpoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the fragment layout's root. The parent, when
    // given, only provides layout parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.fragment_route_service_carpool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteServiceCarpoolBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.group_home_tips;
      LinearLayout groupHomeTips = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeTips == null) {
        break missingId;
      }

      id = R.id.iv_guid;
      ImageView ivGuid = ViewBindings.findChildViewById(rootView, id);
      if (ivGuid == null) {
        break missingId;
      }

      // The field type is the AppCompatImageView subclass. If the layout declares
      // iv_over_speed_light as a plain ImageView, this assignment throws ClassCastException.
      id = R.id.iv_over_speed_light;
      AppCompatImageView ivOverSpeedLight = ViewBindings.findChildViewById(rootView, id);
      if (ivOverSpeedLight == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      // The stub is found only while it is still in the tree. Once ViewStub.inflate has removed
      // it, rebinding the same root no longer finds a stub under this ID.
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

      id = R.id.route_view;
      ExpressRouteView routeView = ViewBindings.findChildViewById(rootView, id);
      if (routeView == null) {
        break missingId;
      }

      id = R.id.slide_view;
      SlideView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order above.
      return new RouteServiceCarpoolBinding((ConstraintLayout) rootView, groupHomeTips, ivGuid,
          ivOverSpeedLight, lyBottom, mapView, naviOverviewView, routeView, slideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
