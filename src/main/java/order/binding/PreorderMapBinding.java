/*
 * Binds the views of the fragment_preorder_map layout, rooted in a RelativeLayout, to final
 * fields, one of them a ViewStub placeholder under map_view. inflate produces the tree, and bind
 * resolves the five ids in order. It returns a binding only when all five exist; otherwise it
 * throws with the resource name of the first missing id.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.order.preorderpool.PreorderPoolCardView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.navi.view.OverviewButtonView;

public final class PreorderMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the stub itself, not what it later inflates. Once inflated, the stub leaves the
   * hierarchy, so its content must be taken from the View that inflate() returns, and a second
   * inflate on this stub throws.
   */
  @NonNull
  public final ViewStub mapView;

  @NonNull
  public final OverviewButtonView overviewButtonView;

  @NonNull
  public final PreorderPoolCardView preOrderPoolCardView;

  @NonNull
  public final RelativeLayout rlOverview;

  public PreorderMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ViewStub mapView, @NonNull OverviewButtonView overviewButtonView,
      @NonNull PreorderPoolCardView preOrderPoolCardView, @NonNull RelativeLayout rlOverview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mapView = mapView;
    this.overviewButtonView = overviewButtonView;
    this.preOrderPoolCardView = preOrderPoolCardView;
    this.rlOverview = rlOverview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreorderMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreorderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent, which
    // bind needs to cast to RelativeLayout. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_preorder_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreorderMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The stub is found only while it is still in the tree. bind must therefore run before
      // anything inflates it, since inflation takes the stub out of the hierarchy.
      ViewStub mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.overview_button_view;
      OverviewButtonView overviewButtonView = ViewBindings.findChildViewById(rootView, id);
      if (overviewButtonView == null) {
        break missingId;
      }

      id = R.id.pre_order_pool_cardView;
      PreorderPoolCardView preOrderPoolCardView = ViewBindings.findChildViewById(rootView, id);
      if (preOrderPoolCardView == null) {
        break missingId;
      }

      id = R.id.rl_overview;
      RelativeLayout rlOverview = ViewBindings.findChildViewById(rootView, id);
      if (rlOverview == null) {
        break missingId;
      }

      // All five children passed their null checks. rootView is only cast, and throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new PreorderMapBinding((RelativeLayout) rootView, ivBack, mapView, overviewButtonView,
          preOrderPoolCardView, rlOverview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
