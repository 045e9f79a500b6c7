/*
 * Holds typed references to the twelve child views of a screen whose root is a FrameLayout: a
 * network status row, a search field with its container, two address lists, an anchor and a
 * current-location image, back and cancel labels, and a stub for the map. Either inflate overload
 * loads fragment_select_from_map and passes the root to bind. bind looks up each child by id in
 * declaration order and either returns a filled holder or throws naming the first missing id. No
 * field is optional, so every id must be present in the view tree at the moment bind runs.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.order.search.ClearEditText;
import com.briletia.car.driver.orderlib.R;

public final class SelectFromMapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clNetworkStatus;

  @NonNull
  public final ClearEditText etSearchAddress;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivCurLocation;

  @NonNull
  public final ImageView ivNetworkStatus;

  @NonNull
  public final LinearLayout llSearchAddress;

  /**
   * This is the stub itself, not the view it inflates into; once ViewStub.inflate() runs, the stub
   * leaves the hierarchy, so callers must keep the inflated view from that call rather than read
   * it through this field.
   */
  @NonNull
  public final ViewStub mapView;

  @NonNull
  public final RecyclerView rvNearAddress;

  @NonNull
  public final RecyclerView rvSearchAddress;

  @NonNull
  public final TextView tvBack2Map;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNetworkStatus;

  /**
   * Stores the given views as-is without any checks; bind is the path that ensures none is null
   * before calling this.
   */
  public SelectFromMapBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clNetworkStatus,
      @NonNull ClearEditText etSearchAddress, @NonNull ImageView ivAnchor,
      @NonNull ImageView ivCurLocation, @NonNull ImageView ivNetworkStatus,
      @NonNull LinearLayout llSearchAddress, @NonNull ViewStub mapView,
      @NonNull RecyclerView rvNearAddress, @NonNull RecyclerView rvSearchAddress,
      @NonNull TextView tvBack2Map, @NonNull TextView tvCancel, @NonNull TextView tvNetworkStatus) {
    this.rootView = rootView;
    this.clNetworkStatus = clNetworkStatus;
    this.etSearchAddress = etSearchAddress;
    this.ivAnchor = ivAnchor;
    this.ivCurLocation = ivCurLocation;
    this.ivNetworkStatus = ivNetworkStatus;
    this.llSearchAddress = llSearchAddress;
    this.mapView = mapView;
    this.rvNearAddress = rvNearAddress;
    this.rvSearchAddress = rvSearchAddress;
    this.tvBack2Map = tvBack2Map;
    this.tvCancel = tvCancel;
    this.tvNetworkStatus = tvNetworkStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand afterwards, so
    // attachToParent true requires a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_from_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFromMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup so that a break leaves it holding the id that failed;
      // with twelve lookups in this fixed order, only the first absent view is reported even when
      // several are missing.
      id = R.id.cl_network_status;
      ConstraintLayout clNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkStatus == null) {
        break missingId;
      }

      id = R.id.et_search_address;
      ClearEditText etSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAddress == null) {
        break missingId;
      }

      id = R.id.iv_anchor;
      ImageView ivAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.iv_cur_location;
      ImageView ivCurLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivCurLocation == null) {
        break missingId;
      }

      id = R.id.iv_network_status;
      ImageView ivNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkStatus == null) {
        break missingId;
      }

      id = R.id.ll_search_address;
      LinearLayout llSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (llSearchAddress == null) {
        break missingId;
      }

      // Succeeds only while the stub is still in the tree; binding a root whose stub was already
      // inflated fails here unless the inflated view happens to carry this same id.
      id = R.id.map_view;
      ViewStub mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rv_near_address;
      RecyclerView rvNearAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvNearAddress == null) {
        break missingId;
      }

      id = R.id.rv_search_address;
      RecyclerView rvSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchAddress == null) {
        break missingId;
      }

      id = R.id.tv_back_2_map;
      TextView tvBack2Map = ViewBindings.findChildViewById(rootView, id);
      if (tvBack2Map == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_network_status;
      TextView tvNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatus == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a non-FrameLayout root that
      // contains every id still fails here with ClassCastException.
      return new SelectFromMapBinding((FrameLayout) rootView, clNetworkStatus, etSearchAddress,
          ivAnchor, ivCurLocation, ivNetworkStatus, llSearchAddress, mapView, rvNearAddress,
          rvSearchAddress, tvBack2Map, tvCancel, tvNetworkStatus);
    }
    // Reached only through a break; for example, if the map stub is missing, the message ends with
    // the package name followed by :id/map_view, thrown as a NullPointerException rather than a
    // resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
