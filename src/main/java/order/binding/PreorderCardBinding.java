/*
 * Binds the pre-order card layout and exposes the root and twenty-seven child views as final
 * public fields. Unlike a self-contained binding, inflate needs a parent: it inflates the layout
 * straight into that parent and then binds the parent itself, so the card's views live inside the
 * caller's container rather than under a root of their own. bind looks up each child by id in
 * declaration order and builds the instance only when all are present; otherwise it throws and
 * names the first missing id. The binding sets no text, visibility or listeners; it only gathers
 * references for callers to fill.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.widget.AntiPryingTextView;
import com.briletia.car.driver.orderlib.R;

public final class PreorderCardBinding implements ViewBinding {
  /**
   * Typed as plain View because, on the inflate path, this is the caller's parent, whose class
   * this binding doesn't fix.
   */
  @NonNull
  public final View rootView;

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

  /**
   * Both bottom layouts are bound together; this class doesn't choose between them, so any showing
   * or hiding is left to the caller.
   */
  @NonNull
  public final RelativeLayout preorderPoolBottomLayout;

  @NonNull
  public final TextView preorderPoolTvEstimatePrice;

  @NonNull
  public final TextView preorderPoolTvGrabOrder;

  /**
   * Typed as the custom AntiPryingTextView, so the view under this id must be that class or a
   * subclass, or bind fails on the cast.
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
   * Only the reference is kept; no adapter or layout manager is set here, so a caller must supply
   * both before this list shows any items.
   */
  @NonNull
  public final RecyclerView rvOrderTag;

  /**
   * Same custom text view type as preorderPoolTvMoney, with the same cast rule in bind.
   */
  @NonNull
  public final AntiPryingTextView totalDistance;

  @NonNull
  public final TextView tvApplyPreorderCard;

  /**
   * Also the custom type, unlike the plain TextView used for tvTimePreorderCard.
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

  /**
   * The parameter order must match the argument order in bind; long runs of TextView and ImageView
   * parameters mean a swap would still compile and quietly bind the wrong views.
   */
  public PreorderCardBinding(@NonNull View rootView, @NonNull ImageView ivCallPhone,
      @NonNull ImageView ivMessage, @NonNull ImageView ivMessagePoint,
      @NonNull ImageView ivPreOrderMap, @NonNull LinearLayout llOrderDistance,
      @NonNull LinearLayout llOrderType, @NonNull TextView myDistance,
      @NonNull ConstraintLayout preorderBottomLayout,
      @NonNull RelativeLayout preorderPoolBottomLayout,
      @NonNull TextView preorderPoolTvEstimatePrice, @NonNull TextView preorderPoolTvGrabOrder,
      @NonNull AntiPryingTextView preorderPoolTvMoney,
      @NonNull TextView preorderPoolTvMoneyUnit, @NonNull TextView preorderPoolTvPriceTag,
      @NonNull RelativeLayout rlOrderTitle, @NonNull RecyclerView rvOrderTag,
      @NonNull AntiPryingTextView totalDistance, @NonNull TextView tvApplyPreorderCard,
      @NonNull AntiPryingTextView tvDatePreorderCard, @NonNull TextView tvDestPreorderCard,
      @NonNull TextView tvMoneyPreorderCard, @NonNull TextView tvOriginPreorderCard,
      @NonNull TextView tvPreorderOrderTitle, @NonNull TextView tvPriceTag,
      @NonNull TextView tvPriceYuan, @NonNull TextView tvReassignmentState,
      @NonNull TextView tvTimePreorderCard) {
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This version always attaches, and there is no parent-less overload: the layout's content goes
   * straight into parent, and parent then becomes the binding's root.
   */
  @NonNull
  public static PreorderCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand so that a null parent fails with a named exception before inflation, since
    // the annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the content to parent and
    // returns parent, so the return value adds nothing and is dropped.
    inflater.inflate(R.layout.business_common_preorder_card, parent);
    // Lookups cover all of parent's descendants, not only the views just added, so if parent
    // already holds a view with one of these ids, that view may be bound instead of the card's
    // own.
    return bind(parent);
  }

  @NonNull
  public static PreorderCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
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

      id = R.id.preorder_pool_tv_money;
      // The assignment casts to AntiPryingTextView, so a plain TextView under this id throws
      // ClassCastException rather than reaching the null check.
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
      // A RecyclerView subclass under this id also passes the cast.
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

      // rootView is passed without a cast, so unlike the other bindings any View type can serve as
      // the root.
      return new PreorderCardBinding(rootView, ivCallPhone, ivMessage, ivMessagePoint, ivPreOrderMap,
          llOrderDistance, llOrderType, myDistance, preorderBottomLayout,
          preorderPoolBottomLayout, preorderPoolTvEstimatePrice, preorderPoolTvGrabOrder,
          preorderPoolTvMoney, preorderPoolTvMoneyUnit, preorderPoolTvPriceTag, rlOrderTitle,
          rvOrderTag, totalDistance, tvApplyPreorderCard, tvDatePreorderCard, tvDestPreorderCard,
          tvMoneyPreorderCard, tvOriginPreorderCard, tvPreorderOrderTitle, tvPriceTag, tvPriceYuan,
          tvReassignmentState, tvTimePreorderCard);
    }
    // Only a break reaches this line. For example, if only tv_time_preorder_card is absent, all
    // twenty-six earlier lookups succeed first and the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
