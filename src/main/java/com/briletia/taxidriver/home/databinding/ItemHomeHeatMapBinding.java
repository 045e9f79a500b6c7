/*
 * View binding for the home heat-map item, exposing a ConstraintLayout root, two ImageViews and
 * three TextViews. bind checks the five child ids in order and throws with the resource name of
 * the first one missing. The inflate overloads create the layout unattached, add it to a parent if
 * asked, then bind it. The root is exposed twice, through getRoot and as heatMapLayout.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

@SuppressWarnings("ConstantConditions")
public final class ItemHomeHeatMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout heatMapLayout;

  @NonNull
  public final ImageView heatMapIcon;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView heatMapTitle;

  @NonNull
  public final TextView heatMapDesc;

  @NonNull
  public final TextView heatMapLocation;

  private ItemHomeHeatMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout heatMapLayout, @NonNull ImageView heatMapIcon,
      @NonNull ImageView locationIcon, @NonNull TextView heatMapTitle,
      @NonNull TextView heatMapDesc, @NonNull TextView heatMapLocation) {
    this.rootView = rootView;
    this.heatMapLayout = heatMapLayout;
    this.heatMapIcon = heatMapIcon;
    this.locationIcon = locationIcon;
    this.heatMapTitle = heatMapTitle;
    this.heatMapDesc = heatMapDesc;
    this.heatMapLocation = heatMapLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeatMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout's root, not parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_home_heat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeatMapBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      // The root needs no lookup, so it cannot be reported missing; the cast alone can fail, with
      // ClassCastException, if the view passed in is not a ConstraintLayout.
      ConstraintLayout heatMapLayout = (ConstraintLayout) rootView;

      // findViewById searches the root and all its descendants and returns the first match, so a
      // view with this id at any depth satisfies the check.
      id = R.id.iv_home_heat_map;
      ImageView heatMapIcon = rootView.findViewById(id);
      if (heatMapIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_heat_map_location;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.tv_home_heat_map;
      TextView heatMapTitle = rootView.findViewById(id);
      if (heatMapTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_heat_map_desc;
      TextView heatMapDesc = rootView.findViewById(id);
      if (heatMapDesc == null) {
        break missingId;
      }

      id = R.id.tv_home_heat_map_location;
      TextView heatMapLocation = rootView.findViewById(id);
      if (heatMapLocation == null) {
        break missingId;
      }

      // heatMapLayout and the first argument are the same view.
      return new ItemHomeHeatMapBinding((ConstraintLayout) rootView, heatMapLayout, heatMapIcon,
          locationIcon, heatMapTitle, heatMapDesc, heatMapLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tv_home_heat_map_desc is absent, the two image checks and the title check
    // pass, the block exits at the fourth check, and the message ends with that id's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
