/*
 * Binds the view_navigate_route_choose layout, whose views are inflated straight into a caller's
 * container rather than into a new root. inflate requires that container, adds the layout's
 * content to it, and then binds against the container itself, so getRoot returns the parent that
 * was passed in. bind searches the tree under the given root for twenty-seven views by id, in
 * field order, and throws naming the first one not found. Several fields are typed as plain View,
 * so for those bind checks only that the id exists, not what kind of view carries it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.order.widget.OrderRouteTagsView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.view.scrollbanner.ScrollBannerRecyclerView;

public final class ViewNavigateRouteChooseBinding implements ViewBinding {
  /**
   * Typed as View rather than as a layout class because the root is whatever ViewGroup the caller
   * passed to inflate, or whatever view was given to bind.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ScrollBannerRecyclerView bannerTripPushMsg;

  @NonNull
  public final RelativeLayout clOperation;

  /**
   * Bound as a ConstraintLayout from the constraintlayout library; a view of another class under
   * cl_phone_im fails the cast in bind.
   */
  @NonNull
  public final ConstraintLayout clPhoneIm;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView ivCallPhone;

  @NonNull
  public final ImageView ivMessage;

  /**
   * Bound independently of ivMessage; bind does not check that one sits inside the other, only
   * that both ids exist under the root.
   */
  @NonNull
  public final ImageView ivMessagePoint;

  /**
   * Held as a plain View, so any view class carrying iv_navigate_drag satisfies bind.
   */
  @NonNull
  public final View ivNavigateDrag;

  @NonNull
  public final ImageView ivOrderTypeAirport;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNavigateRouteChoose;

  @NonNull
  public final LinearLayout llTime;

  /**
   * A custom view from the order widget package; bind casts the found view to this type, so the
   * view under order_route_tag_view must be an instance of it.
   */
  @NonNull
  public final OrderRouteTagsView orderRouteTagView;

  @NonNull
  public final TextView passengerNumber;

  @NonNull
  public final TextView tvAgent;

  @NonNull
  public final TextView tvApplyPreorderCard;

  @NonNull
  public final TextView tvCashierOrder;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNextPlace;

  @NonNull
  public final TextView tvOrderExtName;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvReassignmentState;

  @NonNull
  public final TextView tvTagRemoteDispatch;

  @NonNull
  public final TextView tvTagRepayOrder;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDotTime;

  /**
   * Takes the root and each child already resolved. bind, the usual caller, passes the arguments
   * in this same order. The order matters because many neighboring parameters share the TextView
   * type, so a swap would still compile.
   */
  public ViewNavigateRouteChooseBinding(@NonNull View rootView,
      @NonNull ScrollBannerRecyclerView bannerTripPushMsg, @NonNull RelativeLayout clOperation,
      @NonNull ConstraintLayout clPhoneIm, @NonNull View divideLine,
      @NonNull ImageView ivCallPhone, @NonNull ImageView ivMessage,
      @NonNull ImageView ivMessagePoint, @NonNull View ivNavigateDrag,
      @NonNull ImageView ivOrderTypeAirport, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llNavigateRouteChoose, @NonNull LinearLayout llTime,
      @NonNull OrderRouteTagsView orderRouteTagView, @NonNull TextView passengerNumber,
      @NonNull TextView tvAgent, @NonNull TextView tvApplyPreorderCard,
      @NonNull TextView tvCashierOrder, @NonNull TextView tvInfo, @NonNull TextView tvMore,
      @NonNull TextView tvNextPlace, @NonNull TextView tvOrderExtName,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvReassignmentState,
      @NonNull TextView tvTagRemoteDispatch, @NonNull TextView tvTagRepayOrder,
      @NonNull TextView tvTime, @NonNull View vDotTime) {
    this.rootView = rootView;
    this.bannerTripPushMsg = bannerTripPushMsg;
    this.clOperation = clOperation;
    this.clPhoneIm = clPhoneIm;
    this.divideLine = divideLine;
    this.ivCallPhone = ivCallPhone;
    this.ivMessage = ivMessage;
    this.ivMessagePoint = ivMessagePoint;
    this.ivNavigateDrag = ivNavigateDrag;
    this.ivOrderTypeAirport = ivOrderTypeAirport;
    this.llContent = llContent;
    this.llNavigateRouteChoose = llNavigateRouteChoose;
    this.llTime = llTime;
    this.orderRouteTagView = orderRouteTagView;
    this.passengerNumber = passengerNumber;
    this.tvAgent = tvAgent;
    this.tvApplyPreorderCard = tvApplyPreorderCard;
    this.tvCashierOrder = tvCashierOrder;
    this.tvInfo = tvInfo;
    this.tvMore = tvMore;
    this.tvNextPlace = tvNextPlace;
    this.tvOrderExtName = tvOrderExtName;
    this.tvOrderTitle = tvOrderTitle;
    this.tvReassignmentState = tvReassignmentState;
    this.tvTagRemoteDispatch = tvTagRemoteDispatch;
    this.tvTagRepayOrder = tvTagRepayOrder;
    this.tvTime = tvTime;
    this.vDotTime = vDotTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate, or the view given to bind. A caller that removes
    // getRoot from its own parent removes the whole container, not just this layout's views.
    return rootView;
  }

  @NonNull
  public static ViewNavigateRouteChooseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other bindings, there is no overload without a parent, because the content has
    // nowhere else to go; a null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, so the views land
    // inside parent, and the returned view, the parent itself, is ignored.
    inflater.inflate(R.layout.view_navigate_route_choose, parent);
    // Binding the parent means the child lookups search everything under it, including views the
    // parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewNavigateRouteChooseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // For example, a container missing only tv_more passes the first eighteen lookups, sets id to
    // tv_more and breaks at the nineteenth, so the exception names tv_more; tv_next_place and the
    // rest are never searched.
    missingId: {
      id = R.id.banner_trip_push_msg;
      // The type comes from the assignment target, so a view with this id that is not a
      // ScrollBannerRecyclerView fails here with ClassCastException, not with the missing-view
      // message.
      ScrollBannerRecyclerView bannerTripPushMsg = ViewBindings.findChildViewById(rootView, id);
      if (bannerTripPushMsg == null) {
        break missingId;
      }

      id = R.id.cl_operation;
      RelativeLayout clOperation = ViewBindings.findChildViewById(rootView, id);
      if (clOperation == null) {
        break missingId;
      }

      id = R.id.cl_phone_im;
      ConstraintLayout clPhoneIm = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneIm == null) {
        break missingId;
      }

      id = R.id.divide_line;
      // Declared as View, so only the presence of the id is checked; the same holds for
      // iv_navigate_drag and v_dot_time.
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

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

      id = R.id.iv_navigate_drag;
      View ivNavigateDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigateDrag == null) {
        break missingId;
      }

      id = R.id.iv_order_type_airport;
      ImageView ivOrderTypeAirport = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTypeAirport == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_navigate_route_choose;
      LinearLayout llNavigateRouteChoose = ViewBindings.findChildViewById(rootView, id);
      if (llNavigateRouteChoose == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.order_route_tag_view;
      OrderRouteTagsView orderRouteTagView = ViewBindings.findChildViewById(rootView, id);
      if (orderRouteTagView == null) {
        break missingId;
      }

      id = R.id.passenger_number;
      TextView passengerNumber = ViewBindings.findChildViewById(rootView, id);
      if (passengerNumber == null) {
        break missingId;
      }

      id = R.id.tv_agent;
      TextView tvAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgent == null) {
        break missingId;
      }

      id = R.id.tv_apply_preorder_card;
      TextView tvApplyPreorderCard = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyPreorderCard == null) {
        break missingId;
      }

      id = R.id.tv_cashierOrder;
      TextView tvCashierOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCashierOrder == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_next_place;
      TextView tvNextPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPlace == null) {
        break missingId;
      }

      id = R.id.tv_order_ext_name;
      TextView tvOrderExtName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderExtName == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_reassignment_state;
      TextView tvReassignmentState = ViewBindings.findChildViewById(rootView, id);
      if (tvReassignmentState == null) {
        break missingId;
      }

      id = R.id.tv_tag_remote_dispatch;
      TextView tvTagRemoteDispatch = ViewBindings.findChildViewById(rootView, id);
      if (tvTagRemoteDispatch == null) {
        break missingId;
      }

      id = R.id.tv_tag_repay_order;
      TextView tvTagRepayOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTagRepayOrder == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_dot_time;
      View vDotTime = ViewBindings.findChildViewById(rootView, id);
      if (vDotTime == null) {
        break missingId;
      }

      // Reached only after all twenty-seven checks pass; rootView is passed without a cast because
      // the root field is a plain View.
      return new ViewNavigateRouteChooseBinding(rootView, bannerTripPushMsg, clOperation, clPhoneIm,
          divideLine, ivCallPhone, ivMessage, ivMessagePoint, ivNavigateDrag, ivOrderTypeAirport,
          llContent, llNavigateRouteChoose, llTime, orderRouteTagView, passengerNumber, tvAgent,
          tvApplyPreorderCard, tvCashierOrder, tvInfo, tvMore, tvNextPlace, tvOrderExtName,
          tvOrderTitle, tvReassignmentState, tvTagRemoteDispatch, tvTagRepayOrder, tvTime, vDotTime
          );
    }
    // Thrown as NullPointerException, so callers catching by type see it the same way as the
    // null-parent failure in inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
