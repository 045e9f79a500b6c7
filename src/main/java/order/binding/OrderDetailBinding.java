/*
 * Ties the order detail layout to a LinearLayout root and twenty-three child views of mixed types,
 * all kept in final fields. The child types include a ConstraintLayout, a ConstraintLayout Group,
 * three ImageViews, two LinearLayouts, a RecyclerView and many TextViews. Inflate turns the layout
 * into a view tree and passes its root to bind. Bind resolves every child by id in one fixed
 * sequence and either builds a binding with all twenty-three views or throws for the first one it
 * cannot find. Because of this, code holding an instance can use any field without a null check.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class OrderDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clJudgementInfo;

  /**
   * A ConstraintLayout Group is itself a View, so it is found by id like any other child. It is
   * stored under the Group type, and the layout must declare that class for the assignment in bind
   * to succeed.
   */
  @NonNull
  public final Group groupOrderPrice;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivCallPassengerPhone;

  @NonNull
  public final ImageView ivPassengerMessage;

  @NonNull
  public final LinearLayout llDest;

  @NonNull
  public final LinearLayout llHalfway;

  /**
   * Only the RecyclerView widget is kept here. Its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView rvJudgementList;

  @NonNull
  public final TextView tvChangePrice;

  @NonNull
  public final TextView tvCharterName;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndLeft;

  @NonNull
  public final TextView tvEvaluateBut;

  @NonNull
  public final TextView tvJudgementInfo;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPassengerPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartLeft;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWorkOrderBtn;

  @NonNull
  public final TextView tvWorkOrderTips;

  /**
   * The constructor accepts views in the same order bind passes them. Each argument maps straight
   * to the field of the same name, so reordering parameters means changing the call in bind to
   * match.
   */
  public OrderDetailBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clJudgementInfo,
      @NonNull Group groupOrderPrice, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivCallPassengerPhone, @NonNull ImageView ivPassengerMessage,
      @NonNull LinearLayout llDest, @NonNull LinearLayout llHalfway,
      @NonNull RecyclerView rvJudgementList, @NonNull TextView tvChangePrice,
      @NonNull TextView tvCharterName, @NonNull TextView tvEnd, @NonNull TextView tvEndLeft,
      @NonNull TextView tvEvaluateBut, @NonNull TextView tvJudgementInfo,
      @NonNull TextView tvOrderTime, @NonNull TextView tvPassengerPhone, @NonNull TextView tvPrice,
      @NonNull TextView tvStart, @NonNull TextView tvStartLeft, @NonNull TextView tvStatus,
      @NonNull TextView tvUnit, @NonNull TextView tvWorkOrderBtn,
      @NonNull TextView tvWorkOrderTips) {
    this.rootView = rootView;
    this.clJudgementInfo = clJudgementInfo;
    this.groupOrderPrice = groupOrderPrice;
    this.ivArrowRight = ivArrowRight;
    this.ivCallPassengerPhone = ivCallPassengerPhone;
    this.ivPassengerMessage = ivPassengerMessage;
    this.llDest = llDest;
    this.llHalfway = llHalfway;
    this.rvJudgementList = rvJudgementList;
    this.tvChangePrice = tvChangePrice;
    this.tvCharterName = tvCharterName;
    this.tvEnd = tvEnd;
    this.tvEndLeft = tvEndLeft;
    this.tvEvaluateBut = tvEvaluateBut;
    this.tvJudgementInfo = tvJudgementInfo;
    this.tvOrderTime = tvOrderTime;
    this.tvPassengerPhone = tvPassengerPhone;
    this.tvPrice = tvPrice;
    this.tvStart = tvStart;
    this.tvStartLeft = tvStartLeft;
    this.tvStatus = tvStatus;
    this.tvUnit = tvUnit;
    this.tvWorkOrderBtn = tvWorkOrderBtn;
    this.tvWorkOrderTips = tvWorkOrderTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from the inflated root. It is never a copy or a
    // wrapper.
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root view gets no layout parameters from a parent.
    // It stands alone until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false as the last argument lets a non-null parent supply layout parameters
    // without attaching. The explicit addView below does the attaching, and calling with
    // attachToParent true and a null parent throws there.
    View root = inflater.inflate(R.layout.layout_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. Each step sets id before
    // searching, so on a break id holds the id that returned null. For example, if the layout
    // lacks tv_status, all lookups up to tv_start_left succeed, then id becomes R.id.tv_status,
    // the lookup returns null, and control jumps past the return to the throw.
    missingId: {
      id = R.id.cl_judgement_info;
      // The lookup searches below rootView, and its generic result is assigned to the declared
      // type. A view of another class under this id would throw a ClassCastException rather than
      // break.
      ConstraintLayout clJudgementInfo = ViewBindings.findChildViewById(rootView, id);
      if (clJudgementInfo == null) {
        break missingId;
      }

      id = R.id.group_order_price;
      Group groupOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderPrice == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_call_passenger_phone;
      ImageView ivCallPassengerPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPassengerPhone == null) {
        break missingId;
      }

      id = R.id.iv_passenger_message;
      ImageView ivPassengerMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivPassengerMessage == null) {
        break missingId;
      }

      id = R.id.ll_dest;
      LinearLayout llDest = ViewBindings.findChildViewById(rootView, id);
      if (llDest == null) {
        break missingId;
      }

      id = R.id.ll_halfway;
      LinearLayout llHalfway = ViewBindings.findChildViewById(rootView, id);
      if (llHalfway == null) {
        break missingId;
      }

      id = R.id.rv_judgement_list;
      // A missing list here stops the lookups too, even though rows would only be added later.
      RecyclerView rvJudgementList = ViewBindings.findChildViewById(rootView, id);
      if (rvJudgementList == null) {
        break missingId;
      }

      id = R.id.tv_change_price;
      TextView tvChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePrice == null) {
        break missingId;
      }

      id = R.id.tv_charter_name;
      TextView tvCharterName = ViewBindings.findChildViewById(rootView, id);
      if (tvCharterName == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_left;
      TextView tvEndLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLeft == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_but;
      TextView tvEvaluateBut = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateBut == null) {
        break missingId;
      }

      id = R.id.tv_judgement_info;
      TextView tvJudgementInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvJudgementInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_passenger_phone;
      TextView tvPassengerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerPhone == null) {
        break missingId;
      }

      // tv_price, tv_unit and the order price Group are looked up separately. Each one must exist
      // on its own, whatever the Group is set to contain.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_left;
      TextView tvStartLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLeft == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_work_order_btn;
      TextView tvWorkOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOrderBtn == null) {
        break missingId;
      }

      id = R.id.tv_work_order_tips;
      TextView tvWorkOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOrderTips == null) {
        break missingId;
      }

      // All twenty-three lookups have returned non-null once this line runs. The cast to
      // LinearLayout still requires the layout root to be that class, and any other root fails
      // here with a ClassCastException.
      return new OrderDetailBinding((LinearLayout) rootView, clJudgementInfo, groupOrderPrice,
          ivArrowRight, ivCallPassengerPhone, ivPassengerMessage, llDest, llHalfway, rvJudgementList,
          tvChangePrice, tvCharterName, tvEnd, tvEndLeft, tvEvaluateBut, tvJudgementInfo,
          tvOrderTime, tvPassengerPhone, tvPrice, tvStart, tvStartLeft, tvStatus, tvUnit,
          tvWorkOrderBtn, tvWorkOrderTips);
    }
    // The resource name shows which id was absent in package, type and entry form. It is thrown as
    // a NullPointerException so callers see the failure at binding time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
