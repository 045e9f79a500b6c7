/*
 * Binds a list-item layout with a ConstraintLayout root and six required children: one
 * LinearLayout and five TextViews. inflate builds the layout and hands its root to bind, which
 * resolves the children one by one and returns a binding only when all are present, otherwise
 * throwing with the resource name of the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class RecommendHeatItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView naviBtn;

  @NonNull
  public final LinearLayout recommendNameLayout;

  @NonNull
  public final TextView recommendDistanceTv;

  @NonNull
  public final TextView recommendOrderRateTv;

  @NonNull
  public final TextView recommendPoiNameTv;

  @NonNull
  public final TextView recommendTipTv;

  /**
   * Performs no checks; use bind or inflate to obtain an instance whose fields are known to be
   * present.
   */
  public RecommendHeatItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView naviBtn,
      @NonNull LinearLayout recommendNameLayout, @NonNull TextView recommendDistanceTv,
      @NonNull TextView recommendOrderRateTv, @NonNull TextView recommendPoiNameTv,
      @NonNull TextView recommendTipTv) {
    this.rootView = rootView;
    this.naviBtn = naviBtn;
    this.recommendNameLayout = recommendNameLayout;
    this.recommendDistanceTv = recommendDistanceTv;
    this.recommendOrderRateTv = recommendOrderRateTv;
    this.recommendPoiNameTv = recommendPoiNameTv;
    this.recommendTipTv = recommendTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendHeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendHeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; the manual addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_recommend_heat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendHeatItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookup order fixes which id the exception names: with btn_navi and tv_recommend_tip both
      // absent, it reports btn_navi.
      id = R.id.btn_navi;
      // The generic result is cast to TextView on assignment, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      TextView naviBtn = ViewBindings.findChildViewById(rootView, id);
      if (naviBtn == null) {
        break missingId;
      }

      id = R.id.ll_recommend_name;
      LinearLayout recommendNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendNameLayout == null) {
        break missingId;
      }

      id = R.id.tv_recommend_distance;
      TextView recommendDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendDistanceTv == null) {
        break missingId;
      }

      // MarkerDorraTraBinding binds the same id. Each binding searches only under its own
      // root, so the two layouts can reuse it without clashing.
      id = R.id.tv_recommend_order_rate;
      TextView recommendOrderRateTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendOrderRateTv == null) {
        break missingId;
      }

      id = R.id.tv_recommend_poi_name;
      TextView recommendPoiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendPoiNameTv == null) {
        break missingId;
      }

      id = R.id.tv_recommend_tip;
      TextView recommendTipTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTipTv == null) {
        break missingId;
      }

      // The root is cast only after every child resolves; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new RecommendHeatItemBinding((ConstraintLayout) rootView, naviBtn,
          recommendNameLayout, recommendDistanceTv, recommendOrderRateTv, recommendPoiNameTv,
          recommendTipTv);
    }
    // Converts the int id to its resource name so the message points at a layout entry rather than
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
