/*
 * View binding for the achievements list item layout, whose root is a LinearLayout. inflate builds
 * the view tree from that layout, and bind looks up fourteen child views by id. Those views are
 * kept as public final fields beside the root that getRoot returns. bind is all-or-nothing: it
 * checks the views in a fixed order and throws on the first absent one, so callers either get a
 * binding with every field non-null or no binding at all.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

@SuppressWarnings("ConstantConditions")
public final class ItemAchievementsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aModelLayout;

  @NonNull
  public final TextView aTitle;

  @NonNull
  public final LinearLayout cModelLayout;

  @NonNull
  public final TextView cTitle;

  @NonNull
  public final TextView flowingWater;

  @NonNull
  public final TextView onlineTime;

  @NonNull
  public final TextView orderQuantity;

  @NonNull
  public final TextView turnover;

  @NonNull
  public final TextView turnoverFilterTitle;

  /**
   * Filled from R.id.cl_turnover; field names do not follow the id names, so match them through
   * bind before renaming either.
   */
  @NonNull
  public final ConstraintLayout turnoverLayout;

  @NonNull
  public final RecyclerView turnoverList;

  @NonNull
  public final TextView turnoverTitle;

  @NonNull
  public final TextView turnoverTitle2;

  @NonNull
  public final TextView turnoverTitle3;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemAchievementsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aModelLayout, @NonNull TextView aTitle,
      @NonNull LinearLayout cModelLayout, @NonNull TextView cTitle,
      @NonNull TextView flowingWater, @NonNull TextView onlineTime,
      @NonNull TextView orderQuantity, @NonNull TextView turnover,
      @NonNull TextView turnoverFilterTitle, @NonNull ConstraintLayout turnoverLayout,
      @NonNull RecyclerView turnoverList, @NonNull TextView turnoverTitle,
      @NonNull TextView turnoverTitle2, @NonNull TextView turnoverTitle3) {
    this.rootView = rootView;
    this.aModelLayout = aModelLayout;
    this.aTitle = aTitle;
    this.cModelLayout = cModelLayout;
    this.cTitle = cTitle;
    this.flowingWater = flowingWater;
    this.onlineTime = onlineTime;
    this.orderQuantity = orderQuantity;
    this.turnover = turnover;
    this.turnoverFilterTitle = turnoverFilterTitle;
    this.turnoverLayout = turnoverLayout;
    this.turnoverList = turnoverList;
    this.turnoverTitle = turnoverTitle;
    this.turnoverTitle2 = turnoverTitle2;
    this.turnoverTitle3 = turnoverTitle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // parameters for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that fit it, while false keeps the
    // returned view as the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.item_achievements_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementsListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path with the id of the first missing view.
    int id;
    // Every break follows an assignment to id, so Java's definite-assignment rule allows its use
    // after the block, and there it always names the view that failed.
    missingId: {
      // Order matters for the message: if tv_A_title and tv_flowing_water were both absent, the
      // block would exit at tv_A_title and only that name would be reported.
      id = R.id.cl_turnover;
      ConstraintLayout turnoverLayout = rootView.findViewById(id);
      if (turnoverLayout == null) {
        break missingId;
      }

      id = R.id.ll_AModel;
      LinearLayout aModelLayout = rootView.findViewById(id);
      if (aModelLayout == null) {
        break missingId;
      }

      id = R.id.ll_CModel;
      LinearLayout cModelLayout = rootView.findViewById(id);
      if (cModelLayout == null) {
        break missingId;
      }

      id = R.id.ry_turnover;
      RecyclerView turnoverList = rootView.findViewById(id);
      if (turnoverList == null) {
        break missingId;
      }

      id = R.id.tv_A_title;
      TextView aTitle = rootView.findViewById(id);
      if (aTitle == null) {
        break missingId;
      }

      id = R.id.tv_C_title;
      TextView cTitle = rootView.findViewById(id);
      if (cTitle == null) {
        break missingId;
      }

      id = R.id.tv_flowing_water;
      TextView flowingWater = rootView.findViewById(id);
      if (flowingWater == null) {
        break missingId;
      }

      id = R.id.tv_online_time;
      TextView onlineTime = rootView.findViewById(id);
      if (onlineTime == null) {
        break missingId;
      }

      id = R.id.tv_order_quantity;
      TextView orderQuantity = rootView.findViewById(id);
      if (orderQuantity == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView turnover = rootView.findViewById(id);
      if (turnover == null) {
        break missingId;
      }

      id = R.id.tv_turnover_filter_title;
      TextView turnoverFilterTitle = rootView.findViewById(id);
      if (turnoverFilterTitle == null) {
        break missingId;
      }

      id = R.id.tv_turnover_title;
      TextView turnoverTitle = rootView.findViewById(id);
      if (turnoverTitle == null) {
        break missingId;
      }

      id = R.id.tv_turnover_title2;
      TextView turnoverTitle2 = rootView.findViewById(id);
      if (turnoverTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_turnover_title3;
      TextView turnoverTitle3 = rootView.findViewById(id);
      if (turnoverTitle3 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new ItemAchievementsListBinding((LinearLayout) rootView, aModelLayout, aTitle,
          cModelLayout, cTitle, flowingWater, onlineTime, orderQuantity, turnover,
          turnoverFilterTitle, turnoverLayout, turnoverList, turnoverTitle, turnoverTitle2,
          turnoverTitle3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
