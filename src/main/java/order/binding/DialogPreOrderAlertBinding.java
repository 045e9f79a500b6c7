/*
 * Gives typed access to the twenty-eight views of the dialog_pre_order_alert layout plus its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind resolves each id
 * in turn and then either hands every view to the constructor or throws a NullPointerException
 * naming the first absent id. All twenty-eight lookups are required, covering both the
 * preorder_bottom_layout group and the preorder_pool_bottom_layout group, so the layout must
 * contain both groups for bind to succeed. Fields are final and set once, so rebinding means
 * calling bind or inflate again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.widget.AntiPryingTextView;
import com.briletia.car.driver.orderlib.R;

public final class DialogPreOrderAlertBinding implements ViewBinding {
  /**
   * The object handed to bind, cast to ConstraintLayout; it is distinct from preorderBottomLayout,
   * which is a ConstraintLayout found by id among the root's descendants.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCallPhone;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMessagePoint;

  @NonNull
  public final ImageView ivPreOrderMap;

  @NonNull
  public final LinearLayout llOrderDistance;

  @NonNull
  public final LinearLayout llOrderType;

  @NonNull
  public final TextView myDistance;

  @NonNull
  public final ConstraintLayout preorderBottomLayout;

  @NonNull
  public final RelativeLayout preorderPoolBottomLayout;

  @NonNull
  public final TextView preorderPoolTvEstimatePrice;

  @NonNull
  public final TextView preorderPoolTvGrabOrder;

  /**
   * Declared as AntiPryingTextView, so the view under preorder_pool_tv_money must be of that
   * class; the generic lookup casts on assignment, and a plain TextView there throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final AntiPryingTextView preorderPoolTvMoney;

  @NonNull
  public final TextView preorderPoolTvMoneyUnit;

  @NonNull
  public final TextView preorderPoolTvPriceTag;

  @NonNull
  public final RelativeLayout rlOrderTitle;

  /**
   * Left without adapter or layout manager; the caller supplies both before tags can appear.
   */
  @NonNull
  public final RecyclerView rvOrderTag;

  /**
   * Same type rule as preorderPoolTvMoney: the view under total_distance must be an
   * AntiPryingTextView.
   */
  @NonNull
  public final AntiPryingTextView totalDistance;

  @NonNull
  public final TextView tvApplyPreorderCard;

  /**
   * Same type rule applies to the view under tv_date_preorder_card.
   */
  @NonNull
  public final AntiPryingTextView tvDatePreorderCard;

  @NonNull
  public final TextView tvDestPreorderCard;

  @NonNull
  public final TextView tvMoneyPreorderCard;

  @NonNull
  public final TextView tvOriginPreorderCard;

  @NonNull
  public final TextView tvPreorderOrderTitle;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvPriceYuan;

  @NonNull
  public final TextView tvReassignmentState;

  @NonNull
  public final TextView tvTimePreorderCard;

  @NonNull
  public final View viewBg;

  /**
   * The parameter order must match the argument order in bind's return statement. Many parameters
   * share the type TextView, so swapping two of them still compiles and silently binds the wrong
   * view to a field. Keep both lists in step when adding a view.
   */
  public DialogPreOrderAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCallPhone, @NonNull ImageView ivMessage,
      @NonNull ImageView ivMessagePoint, @NonNull ImageView ivPreOrderMap,
      @NonNull LinearLayout llOrderDistance, @NonNull LinearLayout llOrderType,
      @NonNull TextView myDistance, @NonNull ConstraintLayout preorderBottomLayout,
      @NonNull RelativeLayout preorderPoolBottomLayout, @NonNull TextView preorderPoolTvEstimatePrice,
      @NonNull TextView preorderPoolTvGrabOrder, @NonNull AntiPryingTextView preorderPoolTvMoney,
      @NonNull TextView preorderPoolTvMoneyUnit, @NonNull TextView preorderPoolTvPriceTag,
      @NonNull RelativeLayout rlOrderTitle, @NonNull RecyclerView rvOrderTag,
      @NonNull AntiPryingTextView totalDistance, @NonNull TextView tvApplyPreorderCard,
      @NonNull AntiPryingTextView tvDatePreorderCard, @NonNull TextView tvDestPreorderCard,
      @NonNull TextView tvMoneyPreorderCard, @NonNull TextView tvOriginPreorderCard,
      @NonNull TextView tvPreorderOrderTitle, @NonNull TextView tvPriceTag,
      @NonNull TextView tvPriceYuan, @NonNull TextView tvReassignmentState,
      @NonNull TextView tvTimePreorderCard, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivCallPhone = ivCallPhone;
    this.ivMessage = ivMessage;
    this.ivMessagePoint = ivMessagePoint;
    this.ivPreOrderMap = ivPreOrderMap;
    this.llOrderDistance = llOrderDistance;
    this.llOrderType = llOrderType;
    this.myDistance = myDistance;
    this.preorderBottomLayout = preorderBottomLayout;
    this.preorderPoolBottomLayout = preorderPoolBottomLayout;
    this.preorderPoolTvEstimatePrice = preorderPoolTvEstimatePrice;
    this.preorderPoolTvGrabOrder = preorderPoolTvGrabOrder;
    this.preorderPoolTvMoney = preorderPoolTvMoney;
    this.preorderPoolTvMoneyUnit = preorderPoolTvMoneyUnit;
    this.preorderPoolTvPriceTag = preorderPoolTvPriceTag;
    this.rlOrderTitle = rlOrderTitle;
    this.rvOrderTag = rvOrderTag;
    this.totalDistance = totalDistance;
    this.tvApplyPreorderCard = tvApplyPreorderCard;
    this.tvDatePreorderCard = tvDatePreorderCard;
    this.tvDestPreorderCard = tvDestPreorderCard;
    this.tvMoneyPreorderCard = tvMoneyPreorderCard;
    this.tvOriginPreorderCard = tvOriginPreorderCard;
    this.tvPreorderOrderTitle = tvPreorderOrderTitle;
    this.tvPriceTag = tvPriceTag;
    this.tvPriceYuan = tvPriceYuan;
    this.tvReassignmentState = tvReassignmentState;
    this.tvTimePreorderCard = tvTimePreorderCard;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreOrderAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreOrderAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's top view; with true the inflater would
    // return the parent, which bind would then search and cast. The manual addView below therefore
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pre_order_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written below, and the first null ends the block. For example, if
   * iv_message and view_bg are both absent, only iv_message is reported, because the lookup for
   * view_bg never runs.
   */
  @NonNull
  public static DialogPreOrderAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_call_phone;
      ImageView ivCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_message_point;
      ImageView ivMessagePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagePoint == null) {
        break missingId;
      }

      id = R.id.iv_pre_order_map;
      ImageView ivPreOrderMap = ViewBindings.findChildViewById(rootView, id);
      if (ivPreOrderMap == null) {
        break missingId;
      }

      id = R.id.ll_order_distance;
      LinearLayout llOrderDistance = ViewBindings.findChildViewById(rootView, id);
      if (llOrderDistance == null) {
        break missingId;
      }

      id = R.id.ll_order_type;
      LinearLayout llOrderType = ViewBindings.findChildViewById(rootView, id);
      if (llOrderType == null) {
        break missingId;
      }

      id = R.id.my_distance;
      TextView myDistance = ViewBindings.findChildViewById(rootView, id);
      if (myDistance == null) {
        break missingId;
      }

      id = R.id.preorder_bottom_layout;
      ConstraintLayout preorderBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (preorderBottomLayout == null) {
        break missingId;
      }

      id = R.id.preorder_pool_bottom_layout;
      RelativeLayout preorderPoolBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (preorderPoolBottomLayout == null) {
        break missingId;
      }

      id = R.id.preorder_pool_tv_estimate_price;
      TextView preorderPoolTvEstimatePrice = ViewBindings.findChildViewById(rootView, id);
      if (preorderPoolTvEstimatePrice == null) {
        break missingId;
      }

      id = R.id.preorder_pool_tv_grab_order;
      TextView preorderPoolTvGrabOrder = ViewBindings.findChildViewById(rootView, id);
      if (preorderPoolTvGrabOrder == null) {
        break missingId;
      }

      // The lookup's result type is inferred from the variable, so a view of the wrong class
      // surfaces here as ClassCastException rather than as a missing-id error.
      id = R.id.preorder_pool_tv_money;
      AntiPryingTextView preorderPoolTvMoney = ViewBindings.findChildViewById(rootView, id);
      if (preorderPoolTvMoney == null) {
        break missingId;
      }

      id = R.id.preorder_pool_tv_money_unit;
      TextView preorderPoolTvMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (preorderPoolTvMoneyUnit == null) {
        break missingId;
      }

      id = R.id.preorder_pool_tv_price_tag;
      TextView preorderPoolTvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (preorderPoolTvPriceTag == null) {
        break missingId;
      }

      id = R.id.rl_order_title;
      RelativeLayout rlOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderTitle == null) {
        break missingId;
      }

      id = R.id.rv_order_tag;
      RecyclerView rvOrderTag = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderTag == null) {
        break missingId;
      }

      id = R.id.total_distance;
      AntiPryingTextView totalDistance = ViewBindings.findChildViewById(rootView, id);
      if (totalDistance == null) {
        break missingId;
      }

      id = R.id.tv_apply_preorder_card;
      TextView tvApplyPreorderCard = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyPreorderCard == null) {
        break missingId;
      }

      id = R.id.tv_date_preorder_card;
      AntiPryingTextView tvDatePreorderCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePreorderCard == null) {
        break missingId;
      }

      id = R.id.tv_dest_preorder_card;
      TextView tvDestPreorderCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDestPreorderCard == null) {
        break missingId;
      }

      id = R.id.tv_money_preorder_card;
      TextView tvMoneyPreorderCard = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyPreorderCard == null) {
        break missingId;
      }

      id = R.id.tv_origin_preorder_card;
      TextView tvOriginPreorderCard = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPreorderCard == null) {
        break missingId;
      }

      id = R.id.tv_preorder_order_title;
      TextView tvPreorderOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreorderOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_price_yuan;
      TextView tvPriceYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYuan == null) {
        break missingId;
      }

      id = R.id.tv_reassignment_state;
      TextView tvReassignmentState = ViewBindings.findChildViewById(rootView, id);
      if (tvReassignmentState == null) {
        break missingId;
      }

      id = R.id.tv_time_preorder_card;
      TextView tvTimePreorderCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePreorderCard == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException,
      // reached only after all twenty-eight lookups succeed.
      return new DialogPreOrderAlertBinding((ConstraintLayout) rootView, ivCallPhone, ivMessage,
          ivMessagePoint, ivPreOrderMap, llOrderDistance, llOrderType, myDistance,
          preorderBottomLayout, preorderPoolBottomLayout, preorderPoolTvEstimatePrice,
          preorderPoolTvGrabOrder, preorderPoolTvMoney, preorderPoolTvMoneyUnit,
          preorderPoolTvPriceTag, rlOrderTitle, rvOrderTag, totalDistance, tvApplyPreorderCard,
          tvDatePreorderCard, tvDestPreorderCard, tvMoneyPreorderCard, tvOriginPreorderCard,
          tvPreorderOrderTitle, tvPriceTag, tvPriceYuan, tvReassignmentState, tvTimePreorderCard,
          viewBg);
    }
    // Converts the stored numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The mismatch is reported as a NullPointerException, so a caller that wants to handle a
    // layout without a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
