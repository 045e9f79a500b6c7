/*
 * Gives typed access to the views of the view_heat_map_poi_point layout so callers do not repeat
 * ID lookups. inflate adds the layout's views into a caller-supplied parent and then calls bind on
 * that same parent, so the parent becomes the binding's root. bind looks up fourteen descendants
 * by resource ID in a fixed order and builds the binding only when all of them are present. The
 * first lookup that comes back null ends the search, and a NullPointerException names that view's
 * resource. All fields are final and set once by the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

/**
 * 热力图-pointMarker
 */
public final class HeatMapPoiPointBinding implements ViewBinding {
  /**
   * The view passed to bind. When the binding comes from inflate, this is the caller's parent
   * ViewGroup, not a view created from the layout, and getRoot returns it unchanged.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView carCountText;

  @NonNull
  public final TextView carTipsText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout carCountLayout;

  @NonNull
  public final TextView preNeedCarCountText;

  @NonNull
  public final LinearLayout preNeedCarCountLayout;

  @NonNull
  public final LinearLayout preNeedCarCountTextLayout;

  @NonNull
  public final TextView regeoAddressText;

  @NonNull
  public final TextView regeoDistanceText;

  @NonNull
  public final TextView regeoNaviButton;

  @NonNull
  public final TextView routeCountText;

  @NonNull
  public final LinearLayout routeCountLayout;

  @NonNull
  public final TextView titlePreNeedCarCountText;

  @NonNull
  public final TextView titleRouteCountText;

  /**
   * The parameter order differs from the field order, and bind passes its arguments by position.
   * Many parameters share the TextView type, so swapping two of them still compiles but connects
   * the wrong views to the fields.
   */
  public HeatMapPoiPointBinding(@NonNull View rootView, @NonNull TextView regeoNaviButton,
      @NonNull ImageView closeIcon, @NonNull LinearLayout carCountLayout,
      @NonNull LinearLayout preNeedCarCountLayout,
      @NonNull LinearLayout preNeedCarCountTextLayout, @NonNull LinearLayout routeCountLayout,
      @NonNull TextView carCountText, @NonNull TextView carTipsText,
      @NonNull TextView preNeedCarCountText, @NonNull TextView regeoAddressText,
      @NonNull TextView regeoDistanceText, @NonNull TextView routeCountText,
      @NonNull TextView titlePreNeedCarCountText, @NonNull TextView titleRouteCountText) {
    this.rootView = rootView;
    this.carCountText = carCountText;
    this.carTipsText = carTipsText;
    this.closeIcon = closeIcon;
    this.carCountLayout = carCountLayout;
    this.preNeedCarCountText = preNeedCarCountText;
    this.preNeedCarCountLayout = preNeedCarCountLayout;
    this.preNeedCarCountTextLayout = preNeedCarCountTextLayout;
    this.regeoAddressText = regeoAddressText;
    this.regeoDistanceText = regeoDistanceText;
    this.regeoNaviButton = regeoNaviButton;
    this.routeCountText = routeCountText;
    this.routeCountLayout = routeCountLayout;
    this.titlePreNeedCarCountText = titlePreNeedCarCountText;
    this.titleRouteCountText = titleRouteCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent choice here. The layout's views always end up inside parent, and
   * parent itself becomes the root of the returned binding.
   */
  @NonNull
  public static HeatMapPoiPointBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a message
    // naming the argument before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent. The
    // view it returns is not used.
    inflater.inflate(R.layout.view_heat_map_poi_point, parent);
    // Because parent is bound, the lookups search all of parent's descendants, including views it
    // held before this call, and take the first match for each ID.
    return bind(parent);
  }

  @NonNull
  public static HeatMapPoiPointBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when control leaves the labeled block it holds the ID of the
    // first view that was not found.
    int id;
    // The lookups run in this order and stop at the first null. If both iv_close and tv_car_tips
    // are absent, only iv_close is reported.
    missingId: {
      id = R.id.btn_regeo_navi;
      TextView regeoNaviButton = ViewBindings.findChildViewById(rootView, id);
      if (regeoNaviButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_car_count;
      LinearLayout carCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (carCountLayout == null) {
        break missingId;
      }

      id = R.id.ll_pre_need_car_count;
      LinearLayout preNeedCarCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (preNeedCarCountLayout == null) {
        break missingId;
      }

      id = R.id.ll_pre_need_car_count_text;
      LinearLayout preNeedCarCountTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (preNeedCarCountTextLayout == null) {
        break missingId;
      }

      id = R.id.ll_route_count;
      LinearLayout routeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeCountLayout == null) {
        break missingId;
      }

      id = R.id.tv_car_count;
      TextView carCountText = ViewBindings.findChildViewById(rootView, id);
      if (carCountText == null) {
        break missingId;
      }

      id = R.id.tv_car_tips;
      TextView carTipsText = ViewBindings.findChildViewById(rootView, id);
      if (carTipsText == null) {
        break missingId;
      }

      id = R.id.tv_pre_need_car_count;
      TextView preNeedCarCountText = ViewBindings.findChildViewById(rootView, id);
      if (preNeedCarCountText == null) {
        break missingId;
      }

      id = R.id.tv_regeo_address;
      TextView regeoAddressText = ViewBindings.findChildViewById(rootView, id);
      if (regeoAddressText == null) {
        break missingId;
      }

      id = R.id.tv_regeo_distance;
      TextView regeoDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (regeoDistanceText == null) {
        break missingId;
      }

      id = R.id.tv_route_count;
      TextView routeCountText = ViewBindings.findChildViewById(rootView, id);
      if (routeCountText == null) {
        break missingId;
      }

      id = R.id.tv_title_pre_need_car_count;
      TextView titlePreNeedCarCountText = ViewBindings.findChildViewById(rootView, id);
      if (titlePreNeedCarCountText == null) {
        break missingId;
      }

      id = R.id.tv_title_route_count;
      TextView titleRouteCountText = ViewBindings.findChildViewById(rootView, id);
      if (titleRouteCountText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new HeatMapPoiPointBinding(rootView, regeoNaviButton, closeIcon, carCountLayout,
          preNeedCarCountLayout, preNeedCarCountTextLayout, routeCountLayout, carCountText,
          carTipsText, preNeedCarCountText, regeoAddressText, regeoDistanceText, routeCountText,
          titlePreNeedCarCountText, titleRouteCountText);
    }
    // getResourceName turns the numeric ID into a package:type/entry string. For example, a
    // missing iv_close gives a message ending in "<package>:id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
