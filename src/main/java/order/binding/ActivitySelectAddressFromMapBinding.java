/*
 * Holds typed references to the fifteen views of the activity_select_address_from_map layout and
 * to its LinearLayout root, so callers read fields instead of searching the tree. Both inflate
 * overloads end in bind. bind looks up each view by id in a fixed order. It either builds an
 * instance through the constructor or throws, naming the first id it could not find. Every field
 * is final and set once, so inflating again yields a new, unrelated set of views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ActivitySelectAddressFromMapBinding implements ViewBinding {
  /**
   * The object handed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up under the id fl_content, so the field name and the id differ; search for fl_content
   * when editing the layout.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInputBg;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llNearbyResult;

  /**
   * The binding sets neither an adapter nor a layout manager; the caller must attach both before
   * the list can show anything.
   */
  @NonNull
  public final RecyclerView rvNearbyAddress;

  /**
   * This is the ViewStub itself; after ViewStub.inflate() runs, the stub leaves the hierarchy, so
   * keep the view that inflate() returns rather than relying on this field.
   */
  @NonNull
  public final ViewStub stubMap;

  @NonNull
  public final TextView tvAnchorTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSearchAddress;

  @NonNull
  public final View viewLine;

  public ActivitySelectAddressFromMapBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout content, @NonNull ImageView ivAnchor, @NonNull ImageView ivBack,
      @NonNull ImageView ivInputBg, @NonNull ImageView ivPoint, @NonNull LinearLayout llDefault,
      @NonNull LinearLayout llNearbyResult, @NonNull RecyclerView rvNearbyAddress,
      @NonNull ViewStub stubMap, @NonNull TextView tvAnchorTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvCity, @NonNull TextView tvConfirm, @NonNull TextView tvSearchAddress,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.content = content;
    this.ivAnchor = ivAnchor;
    this.ivBack = ivBack;
    this.ivInputBg = ivInputBg;
    this.ivPoint = ivPoint;
    this.llDefault = llDefault;
    this.llNearbyResult = llNearbyResult;
    this.rvNearbyAddress = rvNearbyAddress;
    this.stubMap = stubMap;
    this.tvAnchorTitle = tvAnchorTitle;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.tvConfirm = tvConfirm;
    this.tvSearchAddress = tvSearchAddress;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAddressFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAddressFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own top view;
    // with true the inflater would return the parent, and bind would search and cast the parent
    // instead. Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_address_from_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so a null result breaks out with id holding
   * exactly that view's id; e.g. with iv_back absent, the block stops right after iv_anchor
   * succeeds, the message names iv_back, and later ids are never checked.
   */
  @NonNull
  public static ActivitySelectAddressFromMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_anchor;
      ImageView ivAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_input_bg;
      ImageView ivInputBg = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBg == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.ll_nearby_result;
      LinearLayout llNearbyResult = ViewBindings.findChildViewById(rootView, id);
      if (llNearbyResult == null) {
        break missingId;
      }

      id = R.id.rv_nearby_address;
      RecyclerView rvNearbyAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvNearbyAddress == null) {
        break missingId;
      }

      id = R.id.stub_map;
      ViewStub stubMap = ViewBindings.findChildViewById(rootView, id);
      if (stubMap == null) {
        break missingId;
      }

      id = R.id.tv_anchor_title;
      TextView tvAnchorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorTitle == null) {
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

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_search_address;
      TextView tvSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAddress == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException
      // here, reached only after all fifteen lookups succeed.
      return new ActivitySelectAddressFromMapBinding((LinearLayout) rootView, content, ivAnchor,
          ivBack, ivInputBg, ivPoint, llDefault, llNearbyResult, rvNearbyAddress, stubMap,
          tvAnchorTitle, tvCancel, tvCity, tvConfirm, tvSearchAddress, viewLine);
    }
    // Converts the numeric id into its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
