/*
 * Holds typed references to the views of the dialog_suborder_billconfirm layout: a Group, four
 * SurChargeItemView fee rows, a NetworkErrorView, a SlideView, a fee title and five plain line
 * views under a ConstraintLayout root. The inflate overloads create the tree and hand it to bind,
 * which resolves all thirteen children in a fixed sequence and wraps them with the root in a
 * holder whose fields are final. Callers read the fields after binding, and a child absent from
 * the layout stops binding with an exception instead of leaving a null field.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.order.bill.confirm.SurChargeItemView;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.view.NetworkErrorView;

public final class SubOrderBillConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * groupNormal is a ConstraintLayout Group, which changes the visibility of the views it
   * references together rather than holding them as children.
   */
  @NonNull
  public final Group groupNormal;

  @NonNull
  public final SurChargeItemView itemPayDriverReliefFare;

  @NonNull
  public final SurChargeItemView itemPayHighwayBridgeFare;

  @NonNull
  public final SurChargeItemView itemPayOtherFare;

  @NonNull
  public final SurChargeItemView itemPayParkingFare;

  @NonNull
  public final NetworkErrorView networkReqError;

  @NonNull
  public final SlideView slideView;

  @NonNull
  public final TextView tvFeeTitle;

  /**
   * The five line views are held as plain View, so a view of any type under those ids satisfies
   * the lookup.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  public SubOrderBillConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNormal, @NonNull SurChargeItemView itemPayDriverReliefFare,
      @NonNull SurChargeItemView itemPayHighwayBridgeFare,
      @NonNull SurChargeItemView itemPayOtherFare,
      @NonNull SurChargeItemView itemPayParkingFare, @NonNull NetworkErrorView networkReqError,
      @NonNull SlideView slideView, @NonNull TextView tvFeeTitle, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View viewLine4,
      @NonNull View viewLine5) {
    this.rootView = rootView;
    this.groupNormal = groupNormal;
    this.itemPayDriverReliefFare = itemPayDriverReliefFare;
    this.itemPayHighwayBridgeFare = itemPayHighwayBridgeFare;
    this.itemPayOtherFare = itemPayOtherFare;
    this.itemPayParkingFare = itemPayParkingFare;
    this.networkReqError = networkReqError;
    this.slideView = slideView;
    this.tvFeeTitle = tvFeeTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubOrderBillConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubOrderBillConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_suborder_billconfirm, parent, false);
    // The root is added here rather than by the inflater, so bind always receives the layout's own
    // root and never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubOrderBillConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks to the throw after it and skips the constructor, so
    // a holder is never built with a missing view.
    missingId: {
      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      // The four SurChargeItemView rows are looked up in field order, and a view found under one
      // of these ids that is not a SurChargeItemView fails with ClassCastException on assignment.
      id = R.id.item_pay_driverReliefFare;
      SurChargeItemView itemPayDriverReliefFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPayDriverReliefFare == null) {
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

      id = R.id.network_req_error;
      NetworkErrorView networkReqError = ViewBindings.findChildViewById(rootView, id);
      if (networkReqError == null) {
        break missingId;
      }

      id = R.id.slide_view;
      SlideView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.tv_fee_title;
      TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line5;
      View viewLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine5 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all thirteen lookups succeed, so a wrong
      // root type surfaces as ClassCastException rather than as the missing-view error.
      return new SubOrderBillConfirmBinding((ConstraintLayout) rootView, groupNormal,
          itemPayDriverReliefFare, itemPayHighwayBridgeFare, itemPayOtherFare, itemPayParkingFare,
          networkReqError, slideView, tvFeeTitle, viewLine1, viewLine2, viewLine3, viewLine4,
          viewLine5);
    }
    // id holds the value that failed, so the message names the first missing view; for example, if
    // slide_view and view_line3 are both absent, only slide_view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
