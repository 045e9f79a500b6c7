/*
 * Binds the ten required children of the fragment_route_service layout, under a ConstraintLayout
 * root, to final fields; three of them are ViewStub placeholders kept as stubs. The inflate
 * overloads build the tree and pass its root to bind. bind checks each id in a fixed order and
 * stops at the first missing one, throwing a NullPointerException with that id's resource name. A
 * returned instance therefore has every field set, so callers read the fields without null checks.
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

public final class RouteServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout groupHomeTips;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGuid;

  @NonNull
  public final AppCompatImageView ivOverSpeedLight;

  @NonNull
  public final FrameLayout lyBottom;

  /**
   * The three ViewStub fields refer to the stubs themselves. After a stub is inflated it leaves
   * the hierarchy, so its content comes from the View that inflate() returns, and a second inflate
   * on the same stub throws.
   */
  @NonNull
  public final ViewStub mapView;

  @NonNull
  public final ViewStub naviGuideView;

  @NonNull
  public final ViewStub naviOverviewView;

  @NonNull
  public final ExpressRouteView routeView;

  @NonNull
  public final SlideView slideView;

  public RouteServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout groupHomeTips, @NonNull ImageView ivBack, @NonNull ImageView ivGuid,
      @NonNull AppCompatImageView ivOverSpeedLight, @NonNull FrameLayout lyBottom,
      @NonNull ViewStub mapView, @NonNull ViewStub naviGuideView, @NonNull ViewStub naviOverviewView,
      @NonNull ExpressRouteView routeView, @NonNull SlideView slideView) {
    this.rootView = rootView;
    this.groupHomeTips = groupHomeTips;
    this.ivBack = ivBack;
    this.ivGuid = ivGuid;
    this.ivOverSpeedLight = ivOverSpeedLight;
    this.lyBottom = lyBottom;
    this.mapView = mapView;
    this.naviGuideView = naviGuideView;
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
  public static RouteServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and its layout_ attributes are not applied. The
    // caller supplies layout parameters when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind casts to
    // ConstraintLayout. Attaching is then done by addView, which throws if attachToParent is true
    // but parent is null.
    View root = inflater.inflate(R.layout.fragment_route_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteServiceBinding bind(@NonNull View rootView) {
    int id;
    // The ViewStub checks pass only while the stubs are still in the tree, so binding has to
    // happen before any of them is inflated. For example, if map_view and navi_guide_view are both
    // missing, the message names map_view, whose check comes first.
    missingId: {
      id = R.id.group_home_tips;
      LinearLayout groupHomeTips = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeTips == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_guid;
      ImageView ivGuid = ViewBindings.findChildViewById(rootView, id);
      if (ivGuid == null) {
        break missingId;
      }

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

      id = R.id.map_view;
      ViewStub mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navi_guide_view;
      ViewStub naviGuideView = ViewBindings.findChildViewById(rootView, id);
      if (naviGuideView == null) {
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

      // Casting rootView to ConstraintLayout throws ClassCastException if bind receives some other
      // root type, because only the children were checked above.
      return new RouteServiceBinding((ConstraintLayout) rootView, groupHomeTips, ivBack, ivGuid,
          ivOverSpeedLight, lyBottom, mapView, naviGuideView, naviOverviewView, routeView,
          slideView);
    }
    // getResourceName gives the full package:type/entry name for the failing id. It throws
    // Resources.NotFoundException instead if that id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
