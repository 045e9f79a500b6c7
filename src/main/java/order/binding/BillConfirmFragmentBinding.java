/*
 * Gives typed access to the views of the fragment_bill_confirm layout, whose root is a
 * ConstraintLayout holding text views, an EditText, layout containers, a group of
 * SurChargeItemView rows and other custom views. The two inflate methods create the layout and
 * pass its root to bind. bind resolves every child by id in a fixed order and stops at the first
 * one it cannot find. Only when all are found does it call the constructor, which copies each view
 * into a final public field that callers then read directly, with the root available through
 * getRoot.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.order.bill.confirm.FareNoticeView;
import com.briletia.car.driver.order.bill.confirm.SurChargeItemView;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.navi.view.NavigationStatusBarView;
import com.briletia.lib.view.HeadView;
import com.briletia.lib.view.NetworkErrorView;

/**
 * Holds no state beyond the view references; nothing here sets listeners or text on any view, so
 * that work lies with whoever holds the binding.
 */
public final class BillConfirmFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so that view must itself
   * be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so its lookup in bind can fail only on a missing id, never on class;
   * vBottomSplitLine is the same.
   */
  @NonNull
  public final View bgContentView;

  @NonNull
  public final ConstraintLayout clOrderFeeDetail;

  @NonNull
  public final ConstraintLayout clSumContainer;

  @NonNull
  public final EditText etInputFare;

  /**
   * fareNoticeView, headView, networkReqError, slideView, statusBarView and the SurChargeItemView
   * rows are custom view classes; bind only finds and casts them and calls none of their methods.
   */
  @NonNull
  public final FareNoticeView fareNoticeView;

  @NonNull
  public final HeadView headView;

  /**
   * Each of the eleven SurChargeItemView fields comes from its own id, so one missing row stops
   * bind even when the others exist.
   */
  @NonNull
  public final SurChargeItemView itemPassengerRaiseFare;

  @NonNull
  public final SurChargeItemView itemPayAdditionalFare;

  @NonNull
  public final SurChargeItemView itemPayCrossCityFare;

  @NonNull
  public final SurChargeItemView itemPayDriverReliefFare;

  @NonNull
  public final SurChargeItemView itemPayFestivalFare;

  @NonNull
  public final SurChargeItemView itemPayHighwayBridgeFare;

  @NonNull
  public final SurChargeItemView itemPayOtherFare;

  @NonNull
  public final SurChargeItemView itemPayParkingFare;

  @NonNull
  public final SurChargeItemView itemPayRemoteDispatch;

  @NonNull
  public final SurChargeItemView itemReplenishmentFare;

  @NonNull
  public final SurChargeItemView itemWaitTimeoutFare;

  @NonNull
  public final TextView keyCruiseCost;

  @NonNull
  public final TextView keyTvCashCollect;

  @NonNull
  public final LinearLayout llInputDetail;

  @NonNull
  public final LinearLayout llBrivolixDetail;

  @NonNull
  public final NetworkErrorView networkReqError;

  @NonNull
  public final RelativeLayout rlDetailInfo;

  @NonNull
  public final SlideView slideView;

  @NonNull
  public final NavigationStatusBarView statusBarView;

  @NonNull
  public final ScrollView svContentView;

  @NonNull
  public final TextView tvBottomCash;

  @NonNull
  public final TextView tvCashierOrder;

  @NonNull
  public final TextView tvDistanceRedress;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderPriceUnit;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvSumTitle;

  @NonNull
  public final TextView tvSumUnit;

  @NonNull
  public final TextView tvTaskTipPreview;

  @NonNull
  public final View vBottomSplitLine;

  /**
   * Parameters follow the field order, and many share a type, such as SurChargeItemView and
   * TextView, so two swapped arguments still compile and put the wrong views in those fields; no
   * argument is checked.
   */
  public BillConfirmFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View bgContentView,
      @NonNull ConstraintLayout clOrderFeeDetail, @NonNull ConstraintLayout clSumContainer,
      @NonNull EditText etInputFare, @NonNull FareNoticeView fareNoticeView,
      @NonNull HeadView headView, @NonNull SurChargeItemView itemPassengerRaiseFare,
      @NonNull SurChargeItemView itemPayAdditionalFare,
      @NonNull SurChargeItemView itemPayCrossCityFare,
      @NonNull SurChargeItemView itemPayDriverReliefFare,
      @NonNull SurChargeItemView itemPayFestivalFare,
      @NonNull SurChargeItemView itemPayHighwayBridgeFare,
      @NonNull SurChargeItemView itemPayOtherFare,
      @NonNull SurChargeItemView itemPayParkingFare,
      @NonNull SurChargeItemView itemPayRemoteDispatch,
      @NonNull SurChargeItemView itemReplenishmentFare,
      @NonNull SurChargeItemView itemWaitTimeoutFare, @NonNull TextView keyCruiseCost,
      @NonNull TextView keyTvCashCollect, @NonNull LinearLayout llInputDetail,
      @NonNull LinearLayout llBrivolixDetail, @NonNull NetworkErrorView networkReqError,
      @NonNull RelativeLayout rlDetailInfo, @NonNull SlideView slideView,
      @NonNull NavigationStatusBarView statusBarView, @NonNull ScrollView svContentView,
      @NonNull TextView tvBottomCash, @NonNull TextView tvCashierOrder,
      @NonNull TextView tvDistanceRedress, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvOrderPriceUnit, @NonNull TextView tvSum, @NonNull TextView tvSumTitle,
      @NonNull TextView tvSumUnit, @NonNull TextView tvTaskTipPreview,
      @NonNull View vBottomSplitLine) {
    // Plain assignments into final fields, so a binding can never be pointed at other views after
    // construction.
    this.rootView = rootView;
    this.bgContentView = bgContentView;
    this.clOrderFeeDetail = clOrderFeeDetail;
    this.clSumContainer = clSumContainer;
    this.etInputFare = etInputFare;
    this.fareNoticeView = fareNoticeView;
    this.headView = headView;
    this.itemPassengerRaiseFare = itemPassengerRaiseFare;
    this.itemPayAdditionalFare = itemPayAdditionalFare;
    this.itemPayCrossCityFare = itemPayCrossCityFare;
    this.itemPayDriverReliefFare = itemPayDriverReliefFare;
    this.itemPayFestivalFare = itemPayFestivalFare;
    this.itemPayHighwayBridgeFare = itemPayHighwayBridgeFare;
    this.itemPayOtherFare = itemPayOtherFare;
    this.itemPayParkingFare = itemPayParkingFare;
    this.itemPayRemoteDispatch = itemPayRemoteDispatch;
    this.itemReplenishmentFare = itemReplenishmentFare;
    this.itemWaitTimeoutFare = itemWaitTimeoutFare;
    this.keyCruiseCost = keyCruiseCost;
    this.keyTvCashCollect = keyTvCashCollect;
    this.llInputDetail = llInputDetail;
    this.llBrivolixDetail = llBrivolixDetail;
    this.networkReqError = networkReqError;
    this.rlDetailInfo = rlDetailInfo;
    this.slideView = slideView;
    this.statusBarView = statusBarView;
    this.svContentView = svContentView;
    this.tvBottomCash = tvBottomCash;
    this.tvCashierOrder = tvCashierOrder;
    this.tvDistanceRedress = tvDistanceRedress;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderPriceUnit = tvOrderPriceUnit;
    this.tvSum = tvSum;
    this.tvSumTitle = tvSumTitle;
    this.tvSumUnit = tvSumUnit;
    this.tvTaskTipPreview = tvTaskTipPreview;
    this.vBottomSplitLine = vBottomSplitLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; no view is created here.
    return rootView;
  }

  @NonNull
  public static BillConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for layout params without attaching,
    // and makes it return the layout's own root; with true it would return the parent, and bind
    // would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.fragment_bill_confirm, parent, false);
    if (attachToParent) {
      // Adding by hand after inflation keeps the returned root the same in both cases; a true flag
      // with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return BillConfirmFragmentBinding.bind(root);
  }

  @NonNull
  public static BillConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillConfirmFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break jumps out of this labeled block to the lines after it, with id set to the failed
    // lookup; normal flow leaves only through the return. The label and the String local named
    // missingId below do not clash, because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      id = R.id.bg_content_view;
      // findChildViewById searches the direct children of rootView and their subtrees but not
      // rootView itself, and yields null when rootView is not a ViewGroup; with such a root,
      // bg_content_view is the id reported.
      View bgContentView = ViewBindings.findChildViewById(rootView, id);
      if (bgContentView == null) {
        break missingId;
      }

      id = R.id.cl_order_fee_detail;
      // The search starts below the root, so even a root carrying this id would not satisfy the
      // lookup.
      ConstraintLayout clOrderFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (clOrderFeeDetail == null) {
        break missingId;
      }

      id = R.id.cl_sum_container;
      ConstraintLayout clSumContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSumContainer == null) {
        break missingId;
      }

      id = R.id.et_input_fare;
      // The generic lookup is cast to EditText at this assignment, so a view of an unrelated class
      // under et_input_fare throws ClassCastException instead of the missing-view error.
      EditText etInputFare = ViewBindings.findChildViewById(rootView, id);
      if (etInputFare == null) {
        break missingId;
      }

      id = R.id.fare_notice_view;
      FareNoticeView fareNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (fareNoticeView == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // The SurChargeItemView rows are checked one by one in this order; when several are absent,
      // only the first in this order is named in the error.
      id = R.id.item_passenger_raise_fare;
      SurChargeItemView itemPassengerRaiseFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPassengerRaiseFare == null) {
        break missingId;
      }

      id = R.id.item_pay_additionalFare;
      SurChargeItemView itemPayAdditionalFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPayAdditionalFare == null) {
        break missingId;
      }

      id = R.id.item_pay_crossCityFare;
      SurChargeItemView itemPayCrossCityFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPayCrossCityFare == null) {
        break missingId;
      }

      id = R.id.item_pay_driverReliefFare;
      SurChargeItemView itemPayDriverReliefFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPayDriverReliefFare == null) {
        break missingId;
      }

      id = R.id.item_pay_festivalfare;
      SurChargeItemView itemPayFestivalFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPayFestivalFare == null) {
        break missingId;
      }

      id = R.id.item_pay_highwayBridgeFare;
      SurChargeItemView itemPayHighwayBridgeFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPayHighwayBridgeFare == null) {
        break missingId;
      }

      id = R.id.item_pay_otherFare;
      SurChargeItemView itemPayOtherFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPayOtherFare == null) {
        break missingId;
      }

      id = R.id.item_pay_parkingFare;
      SurChargeItemView itemPayParkingFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPayParkingFare == null) {
        break missingId;
      }

      id = R.id.item_pay_remote_dispatch;
      SurChargeItemView itemPayRemoteDispatch = ViewBindings.findChildViewById(rootView, id);
      if (itemPayRemoteDispatch == null) {
        break missingId;
      }

      id = R.id.item_replenishment_fare;
      SurChargeItemView itemReplenishmentFare = ViewBindings.findChildViewById(rootView, id);
      if (itemReplenishmentFare == null) {
        break missingId;
      }

      id = R.id.item_wait_timeout_fare;
      SurChargeItemView itemWaitTimeoutFare = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitTimeoutFare == null) {
        break missingId;
      }

      id = R.id.key_cruise_cost;
      TextView keyCruiseCost = ViewBindings.findChildViewById(rootView, id);
      if (keyCruiseCost == null) {
        break missingId;
      }

      id = R.id.key_tv_cash_collect;
      TextView keyTvCashCollect = ViewBindings.findChildViewById(rootView, id);
      if (keyTvCashCollect == null) {
        break missingId;
      }

      id = R.id.ll_input_detail;
      LinearLayout llInputDetail = ViewBindings.findChildViewById(rootView, id);
      if (llInputDetail == null) {
        break missingId;
      }

      id = R.id.ll_brivolix_detail;
      LinearLayout llBrivolixDetail = ViewBindings.findChildViewById(rootView, id);
      if (llBrivolixDetail == null) {
        break missingId;
      }

      id = R.id.network_req_error;
      NetworkErrorView networkReqError = ViewBindings.findChildViewById(rootView, id);
      if (networkReqError == null) {
        break missingId;
      }

      id = R.id.rl_detail_info;
      RelativeLayout rlDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailInfo == null) {
        break missingId;
      }

      id = R.id.slide_view;
      SlideView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      NavigationStatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.sv_content_view;
      ScrollView svContentView = ViewBindings.findChildViewById(rootView, id);
      if (svContentView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_cash;
      TextView tvBottomCash = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCash == null) {
        break missingId;
      }

      id = R.id.tv_cashier_order;
      TextView tvCashierOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCashierOrder == null) {
        break missingId;
      }

      id = R.id.tv_distance_redress;
      TextView tvDistanceRedress = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceRedress == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_price_unit;
      TextView tvOrderPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tv_sum_title;
      TextView tvSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSumTitle == null) {
        break missingId;
      }

      id = R.id.tv_sum_unit;
      TextView tvSumUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSumUnit == null) {
        break missingId;
      }

      id = R.id.tv_task_tip_preview;
      TextView tvTaskTipPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTipPreview == null) {
        break missingId;
      }

      // Last lookup, so its id is reported only when every earlier child was found.
      id = R.id.v_bottom_splitLine;
      View vBottomSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSplitLine == null) {
        break missingId;
      }

      // Reached only once every lookup returned non-null; the arguments must keep the
      // constructor's order, which the compiler cannot check among same-typed parameters.
      return new BillConfirmFragmentBinding((ConstraintLayout) rootView, bgContentView,
          clOrderFeeDetail, clSumContainer, etInputFare, fareNoticeView, headView,
          itemPassengerRaiseFare, itemPayAdditionalFare, itemPayCrossCityFare,
          itemPayDriverReliefFare, itemPayFestivalFare, itemPayHighwayBridgeFare, itemPayOtherFare,
          itemPayParkingFare, itemPayRemoteDispatch, itemReplenishmentFare, itemWaitTimeoutFare,
          keyCruiseCost, keyTvCashCollect, llInputDetail, llBrivolixDetail, networkReqError,
          rlDetailInfo, slideView, statusBarView, svContentView, tvBottomCash, tvCashierOrder,
          tvDistanceRedress, tvOrderPrice, tvOrderPriceUnit, tvSum, tvSumTitle, tvSumUnit,
          tvTaskTipPreview, vBottomSplitLine);
    }
    // For example, if every view up to fare_notice_view is found but head_view is not, the break
    // after the head_view lookup leaves id at R.id.head_view, and getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches it, so a call through inflate passes it straight to inflate's caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
