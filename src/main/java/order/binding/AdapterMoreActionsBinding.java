/*
 * Binds the adapter_more_actions_layout view tree into one holder with thirteen typed child
 * references plus the LinearLayout root. Both inflate overloads end in bind, which checks each
 * required child id in turn and builds the holder only after every lookup succeeds. When a child
 * is missing, bind throws a NullPointerException naming that id's resource, so a returned binding
 * never holds a null field. The fields are final and set once in the constructor, so a binding
 * stays tied to the views it was built from.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class AdapterMoreActionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView advanceActionTv;

  @NonNull
  public final ImageView callPhoneIv;

  @NonNull
  public final TextView cancelOrderTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imMessageIv;

  @NonNull
  public final ImageView imMessagePointIv;

  @NonNull
  public final TextView modifyPassengerNumTv;

  @NonNull
  public final TextView oneKeyReportTv;

  /**
   * Typed as AppCompatTextView, so the view found under order_dest_tv must be that class or a
   * subclass for the assignment in bind to hold.
   */
  @NonNull
  public final AppCompatTextView orderDestTv;

  @NonNull
  public final AppCompatTextView orderOriginTv;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView passengerNameTv;

  @NonNull
  public final TextView passengerNumTv;

  /**
   * Stores the references without checking them. The non-null guarantee comes from bind, so code
   * that calls this constructor directly has to supply real views itself.
   */
  public AdapterMoreActionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView advanceActionTv, @NonNull ImageView callPhoneIv,
      @NonNull TextView cancelOrderTv, @NonNull Guideline guideline, @NonNull ImageView imMessageIv,
      @NonNull ImageView imMessagePointIv, @NonNull TextView modifyPassengerNumTv,
      @NonNull TextView oneKeyReportTv, @NonNull AppCompatTextView orderDestTv,
      @NonNull AppCompatTextView orderOriginTv, @NonNull TextView orderStatusTv,
      @NonNull TextView passengerNameTv, @NonNull TextView passengerNumTv) {
    this.rootView = rootView;
    this.advanceActionTv = advanceActionTv;
    this.callPhoneIv = callPhoneIv;
    this.cancelOrderTv = cancelOrderTv;
    this.guideline = guideline;
    this.imMessageIv = imMessageIv;
    this.imMessagePointIv = imMessagePointIv;
    this.modifyPassengerNumTv = modifyPassengerNumTv;
    this.oneKeyReportTv = oneKeyReportTv;
    this.orderDestTv = orderDestTv;
    this.orderOriginTv = orderOriginTv;
    this.orderStatusTv = orderStatusTv;
    this.passengerNameTv = passengerNameTv;
    this.passengerNumTv = passengerNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMoreActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMoreActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached (false) even when a parent is given, so the parent only
    // supplies layout params. When attachToParent is true, parent must be non-null for addView to
    // succeed.
    View root = inflater.inflate(R.layout.adapter_more_actions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups see the view tree as it was inflated.
    return bind(root);
  }

  @NonNull
  public static AdapterMoreActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The ids are checked in a fixed order, each written to id before its lookup, so id always
    // names the first absent view. For example, if call_phone_iv and guideline are both missing,
    // the break happens at call_phone_iv, and that is the name reported.
    missingId: {
      id = R.id.advance_action_tv;
      TextView advanceActionTv = ViewBindings.findChildViewById(rootView, id);
      if (advanceActionTv == null) {
        break missingId;
      }

      id = R.id.call_phone_iv;
      ImageView callPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.cancel_order_tv;
      TextView cancelOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderTv == null) {
        break missingId;
      }

      // The guideline is looked up like any other child, so a layout without it fails binding even
      // though a Guideline draws nothing.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.im_message_iv;
      ImageView imMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (imMessageIv == null) {
        break missingId;
      }

      // im_message_point_iv has its own check apart from im_message_iv, so both image views must
      // be present.
      id = R.id.im_message_point_iv;
      ImageView imMessagePointIv = ViewBindings.findChildViewById(rootView, id);
      if (imMessagePointIv == null) {
        break missingId;
      }

      id = R.id.modify_passenger_num_tv;
      TextView modifyPassengerNumTv = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassengerNumTv == null) {
        break missingId;
      }

      id = R.id.one_key_report_tv;
      TextView oneKeyReportTv = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyReportTv == null) {
        break missingId;
      }

      id = R.id.order_dest_tv;
      AppCompatTextView orderDestTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDestTv == null) {
        break missingId;
      }

      id = R.id.order_origin_tv;
      AppCompatTextView orderOriginTv = ViewBindings.findChildViewById(rootView, id);
      if (orderOriginTv == null) {
        break missingId;
      }

      id = R.id.order_status_tv;
      TextView orderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.passenger_name_tv;
      TextView passengerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTv == null) {
        break missingId;
      }

      id = R.id.passenger_num_tv;
      TextView passengerNumTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerNumTv == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed, so a missing child is reported
      // before a wrong root type would surface as a ClassCastException.
      return new AdapterMoreActionsBinding((LinearLayout) rootView, advanceActionTv, callPhoneIv,
          cancelOrderTv, guideline, imMessageIv, imMessagePointIv, modifyPassengerNumTv,
          oneKeyReportTv, orderDestTv, orderOriginTv, orderStatusTv, passengerNameTv,
          passengerNumTv);
    }
    // Reached only through a break. id then holds the failed lookup, and getResourceName turns it
    // into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
