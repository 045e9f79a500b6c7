/*
 * Wraps the views of the activity_select_address layout in one object whose final fields hold each
 * looked-up child, so callers reach views without repeated lookups. A binding is built either by
 * inflate, which creates the layout and hands its root to bind, or by bind alone for a view tree
 * that already exists. bind looks up the 23 child views by resource ID in a fixed order and
 * constructs the binding only if every one is found. The first missing view stops the lookup and
 * raises a NullPointerException naming it. The layout root must be a LinearLayout, since bind
 * casts to it.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.order.search.ClearEditText;
import com.briletia.car.driver.orderlib.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the object holds view
 * references only and keeps no other state.
 */
public final class ActivitySelectAddressBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, narrowed to LinearLayout; it is the layout root,
   * not a child found by ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearchAddress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditGarage;

  @NonNull
  public final ImageView ivEditHome;

  @NonNull
  public final ImageView ivHomeIcon;

  @NonNull
  public final ImageView ivInputBg;

  @NonNull
  public final ImageView ivMaintenanceGarageIcon;

  @NonNull
  public final ImageView ivMapIcon;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final LinearLayout llAddressType;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlMaintenanceGarage;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHomeContent;

  @NonNull
  public final TextView tvHomeTitle;

  @NonNull
  public final TextView tvMaintenanceGarageContent;

  @NonNull
  public final TextView tvMaintenanceGarageTitle;

  @NonNull
  public final TextView tvMapContent;

  @NonNull
  public final TextView tvMapTitle;

  @NonNull
  public final View viewLine;

  public ActivitySelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearchAddress, @NonNull ImageView ivBack,
      @NonNull ImageView ivEditGarage, @NonNull ImageView ivEditHome,
      @NonNull ImageView ivHomeIcon, @NonNull ImageView ivInputBg,
      @NonNull ImageView ivMaintenanceGarageIcon, @NonNull ImageView ivMapIcon,
      @NonNull ImageView ivPoint, @NonNull LinearLayout llAddressType,
      @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlMaintenanceGarage,
      @NonNull RelativeLayout rlMap, @NonNull RecyclerView rvAddress, @NonNull TextView tvCancel,
      @NonNull TextView tvCity, @NonNull TextView tvHomeContent, @NonNull TextView tvHomeTitle,
      @NonNull TextView tvMaintenanceGarageContent, @NonNull TextView tvMaintenanceGarageTitle,
      @NonNull TextView tvMapContent, @NonNull TextView tvMapTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etSearchAddress = etSearchAddress;
    this.ivBack = ivBack;
    this.ivEditGarage = ivEditGarage;
    this.ivEditHome = ivEditHome;
    this.ivHomeIcon = ivHomeIcon;
    this.ivInputBg = ivInputBg;
    this.ivMaintenanceGarageIcon = ivMaintenanceGarageIcon;
    this.ivMapIcon = ivMapIcon;
    this.ivPoint = ivPoint;
    this.llAddressType = llAddressType;
    this.rlHome = rlHome;
    this.rlMaintenanceGarage = rlMaintenanceGarage;
    this.rlMap = rlMap;
    this.rvAddress = rvAddress;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.tvHomeContent = tvHomeContent;
    this.tvHomeTitle = tvHomeTitle;
    this.tvMaintenanceGarageContent = tvMaintenanceGarageContent;
    this.tvMaintenanceGarageTitle = tvMaintenanceGarageTitle;
    this.tvMapContent = tvMapContent;
    this.tvMapTitle = tvMapTitle;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root typed as LinearLayout rather than plain View, so callers can use
   * layout-specific calls without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere; placing it is left to the caller.
   */
  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so it returns the layout root
    // rather than the parent. When a parent is given, it only supplies fitting LayoutParams.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_select_address, parent, false);
    // Setting attachToParent to true needs a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAddressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a miss reports that view's resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error code after it; only a full set of views reaches the constructor.
    missingId: {
      id = R.id.et_search_address;
      // findChildViewById searches the views below rootView. Its generic result is cast to the
      // declared type at this assignment, so a view with this ID but of another class throws
      // ClassCastException here rather than yielding null.
      ClearEditText etSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAddress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_garage;
      ImageView ivEditGarage = ViewBindings.findChildViewById(rootView, id);
      if (ivEditGarage == null) {
        break missingId;
      }

      id = R.id.iv_edit_home;
      ImageView ivEditHome = ViewBindings.findChildViewById(rootView, id);
      if (ivEditHome == null) {
        break missingId;
      }

      id = R.id.iv_home_icon;
      ImageView ivHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeIcon == null) {
        break missingId;
      }

      id = R.id.iv_input_bg;
      ImageView ivInputBg = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBg == null) {
        break missingId;
      }

      id = R.id.iv_maintenance_garage_icon;
      ImageView ivMaintenanceGarageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintenanceGarageIcon == null) {
        break missingId;
      }

      id = R.id.iv_map_icon;
      ImageView ivMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMapIcon == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.ll_address_type;
      LinearLayout llAddressType = ViewBindings.findChildViewById(rootView, id);
      if (llAddressType == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_maintenance_garage;
      RelativeLayout rlMaintenanceGarage = ViewBindings.findChildViewById(rootView, id);
      if (rlMaintenanceGarage == null) {
        break missingId;
      }

      id = R.id.rl_map;
      RelativeLayout rlMap = ViewBindings.findChildViewById(rootView, id);
      if (rlMap == null) {
        break missingId;
      }

      id = R.id.rv_address;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_home_content;
      TextView tvHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeContent == null) {
        break missingId;
      }

      id = R.id.tv_home_title;
      TextView tvHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTitle == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_garage_content;
      TextView tvMaintenanceGarageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceGarageContent == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_garage_title;
      TextView tvMaintenanceGarageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceGarageTitle == null) {
        break missingId;
      }

      id = R.id.tv_map_content;
      TextView tvMapContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMapContent == null) {
        break missingId;
      }

      id = R.id.tv_map_title;
      TextView tvMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapTitle == null) {
        break missingId;
      }

      // Declared as plain View, so any widget class carrying this ID is accepted.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; any other root type throws
      // ClassCastException, and only after all children were found.
      return new ActivitySelectAddressBinding((LinearLayout) rootView, etSearchAddress, ivBack,
          ivEditGarage, ivEditHome, ivHomeIcon, ivInputBg, ivMaintenanceGarageIcon, ivMapIcon,
          ivPoint, llAddressType, rlHome, rlMaintenanceGarage, rlMap, rvAddress, tvCancel, tvCity,
          tvHomeContent, tvHomeTitle, tvMaintenanceGarageContent, tvMaintenanceGarageTitle,
          tvMapContent, tvMapTitle, viewLine);
    }
    // Only the first missing view in lookup order is reported. For example, if et_search_address
    // is found but iv_back is absent, id is R.id.iv_back at the break, and the message ends with a
    // name of the form package:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
