/*
 * Gives typed access to the views of the view_heat_map_point layout, a navigation button, a close
 * icon, an address and distance line, and left, middle and right content blocks. inflate places
 * the layout inside a given parent and binds that parent as the root. bind then finds thirteen
 * descendants in a fixed order and constructs the binding only if every one exists. The first
 * missing ID ends the search and is reported through a NullPointerException built from its
 * resource name.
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
 * 热点-pointMarker
 */
public final class HeatMapPointBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the parent passed in, so getRoot
   * returns the parent rather than a layout root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView naviButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout leftContentLayout;

  @NonNull
  public final TextView leftCountText;

  @NonNull
  public final TextView leftTitleText;

  @NonNull
  public final TextView leftUnitText;

  @NonNull
  public final LinearLayout midContentLayout;

  @NonNull
  public final TextView midCountText;

  @NonNull
  public final TextView midTitleText;

  @NonNull
  public final TextView midUnitText;

  @NonNull
  public final LinearLayout rightContentLayout;

  /**
   * The constructor's parameter order is not the field order. bind depends on this exact order,
   * and because most arguments are TextViews, a wrong order still compiles but stores swapped
   * views.
   */
  public HeatMapPointBinding(@NonNull View rootView, @NonNull TextView naviButton,
      @NonNull ImageView closeIcon, @NonNull LinearLayout leftContentLayout,
      @NonNull LinearLayout midContentLayout, @NonNull LinearLayout rightContentLayout,
      @NonNull TextView addressText, @NonNull TextView distanceText,
      @NonNull TextView leftCountText, @NonNull TextView leftTitleText,
      @NonNull TextView leftUnitText, @NonNull TextView midCountText,
      @NonNull TextView midTitleText, @NonNull TextView midUnitText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.naviButton = naviButton;
    this.closeIcon = closeIcon;
    this.leftContentLayout = leftContentLayout;
    this.leftCountText = leftCountText;
    this.leftTitleText = leftTitleText;
    this.leftUnitText = leftUnitText;
    this.midContentLayout = midContentLayout;
    this.midCountText = midCountText;
    this.midTitleText = midTitleText;
    this.midUnitText = midUnitText;
    this.rightContentLayout = rightContentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required, because the layout is added into it and the binding is built on it.
   */
  @NonNull
  public static HeatMapPointBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation gives no run-time guarantee, so this explicit check stops a null parent with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes this call attach the inflated views to parent. The returned
    // view is discarded.
    inflater.inflate(R.layout.view_heat_map_point, parent);
    // The lookups that follow search every descendant of parent. A view with the same ID that was
    // already in parent could be matched first.
    return bind(parent);
  }

  @NonNull
  public static HeatMapPointBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup currently being attempted, so the failure path can name
    // the first view that was not found.
    int id;
    // Each break leaves this block early and skips construction. For example, if ll_mid_content is
    // missing, the views after it are never looked up.
    missingId: {
      id = R.id.btn_navi;
      TextView naviButton = ViewBindings.findChildViewById(rootView, id);
      if (naviButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_left_content;
      LinearLayout leftContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_mid_content;
      LinearLayout midContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (midContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_right_content;
      LinearLayout rightContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tv_left_count;
      TextView leftCountText = ViewBindings.findChildViewById(rootView, id);
      if (leftCountText == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView leftTitleText = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleText == null) {
        break missingId;
      }

      id = R.id.tv_left_unit;
      TextView leftUnitText = ViewBindings.findChildViewById(rootView, id);
      if (leftUnitText == null) {
        break missingId;
      }

      id = R.id.tv_mid_count;
      TextView midCountText = ViewBindings.findChildViewById(rootView, id);
      if (midCountText == null) {
        break missingId;
      }

      id = R.id.tv_mid_title;
      TextView midTitleText = ViewBindings.findChildViewById(rootView, id);
      if (midTitleText == null) {
        break missingId;
      }

      id = R.id.tv_mid_unit;
      TextView midUnitText = ViewBindings.findChildViewById(rootView, id);
      if (midUnitText == null) {
        break missingId;
      }

      // Only reached when all thirteen views were found. Each argument's position must match the
      // constructor's parameter list.
      return new HeatMapPointBinding(rootView, naviButton, closeIcon, leftContentLayout,
          midContentLayout, rightContentLayout, addressText, distanceText, leftCountText,
          leftTitleText, leftUnitText, midCountText, midTitleText, midUnitText);
    }
    // The numeric ID becomes a readable resource name, such as "<package>:id/tv_left_unit", which
    // is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
