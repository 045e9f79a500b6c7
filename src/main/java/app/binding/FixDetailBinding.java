/*
 * Gives typed access to the views of the fragment_fix_detail layout under a ConstraintLayout root.
 * The inflate overloads build the tree detached, optionally add it to a parent, and pass its root
 * to bind. bind looks up twenty-three child ids in alphabetical order of their names and leaves
 * through a labeled break at the first null. It then throws a NullPointerException naming that id;
 * otherwise it hands every view to the constructor. A binding built by these factories therefore
 * has no null field and holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class FixDetailBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts to ConstraintLayout only after every child
   * lookup succeeds, so a wrong root type surfaces as a ClassCastException at that point.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivApproval;

  /**
   * Three LinearLayout containers, found under ll_fix_charge_status, ll_issue_tickets and
   * ll_maintenance_detail; the binding only stores them.
   */
  @NonNull
  public final LinearLayout llFixChargeStatus;

  @NonNull
  public final LinearLayout llIssueTickets;

  @NonNull
  public final LinearLayout llMaintenanceDetail;

  @NonNull
  public final TextView tvAccidentActualCost;

  /**
   * tvAccidentConfirm, tvConfirmOut and tvMaintenanceChange are typed AppCompatTextView while the
   * other text fields are TextView. The views under those three ids must be of that class, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvAccidentConfirm;

  @NonNull
  public final TextView tvAccidentFixLose;

  @NonNull
  public final TextView tvAccidentFixResponsibility;

  @NonNull
  public final TextView tvAccidentFixTime;

  @NonNull
  public final TextView tvAccidentFixTimeHint;

  @NonNull
  public final TextView tvAccidentId;

  @NonNull
  public final TextView tvCarInfo;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarStatus;

  @NonNull
  public final AppCompatTextView tvConfirmOut;

  @NonNull
  public final TextView tvFixAddress;

  @NonNull
  public final TextView tvFixFixing;

  @NonNull
  public final TextView tvFixProject;

  @NonNull
  public final TextView tvFixShop;

  @NonNull
  public final TextView tvFixWorkTime;

  @NonNull
  public final AppCompatTextView tvMaintenanceChange;

  @NonNull
  public final TextView tvTicketCharge;

  @NonNull
  public final TextView tvTicketNumber;

  /**
   * Its twenty-four parameters must be passed in exactly this order. Most share the TextView type,
   * so swapping two arguments would still compile but attach the wrong view to a field.
   */
  public FixDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivApproval,
      @NonNull LinearLayout llFixChargeStatus, @NonNull LinearLayout llIssueTickets,
      @NonNull LinearLayout llMaintenanceDetail, @NonNull TextView tvAccidentActualCost,
      @NonNull AppCompatTextView tvAccidentConfirm, @NonNull TextView tvAccidentFixLose,
      @NonNull TextView tvAccidentFixResponsibility, @NonNull TextView tvAccidentFixTime,
      @NonNull TextView tvAccidentFixTimeHint, @NonNull TextView tvAccidentId,
      @NonNull TextView tvCarInfo, @NonNull TextView tvCarNumber, @NonNull TextView tvCarStatus,
      @NonNull AppCompatTextView tvConfirmOut, @NonNull TextView tvFixAddress,
      @NonNull TextView tvFixFixing, @NonNull TextView tvFixProject, @NonNull TextView tvFixShop,
      @NonNull TextView tvFixWorkTime, @NonNull AppCompatTextView tvMaintenanceChange,
      @NonNull TextView tvTicketCharge, @NonNull TextView tvTicketNumber) {
    // Values are stored unchecked; the non-null promise on each field depends on the checks in
    // bind.
    this.rootView = rootView;
    this.ivApproval = ivApproval;
    this.llFixChargeStatus = llFixChargeStatus;
    this.llIssueTickets = llIssueTickets;
    this.llMaintenanceDetail = llMaintenanceDetail;
    this.tvAccidentActualCost = tvAccidentActualCost;
    this.tvAccidentConfirm = tvAccidentConfirm;
    this.tvAccidentFixLose = tvAccidentFixLose;
    this.tvAccidentFixResponsibility = tvAccidentFixResponsibility;
    this.tvAccidentFixTime = tvAccidentFixTime;
    this.tvAccidentFixTimeHint = tvAccidentFixTimeHint;
    this.tvAccidentId = tvAccidentId;
    this.tvCarInfo = tvCarInfo;
    this.tvCarNumber = tvCarNumber;
    this.tvCarStatus = tvCarStatus;
    this.tvConfirmOut = tvConfirmOut;
    this.tvFixAddress = tvFixAddress;
    this.tvFixFixing = tvFixFixing;
    this.tvFixProject = tvFixProject;
    this.tvFixShop = tvFixShop;
    this.tvFixWorkTime = tvFixWorkTime;
    this.tvMaintenanceChange = tvMaintenanceChange;
    this.tvTicketCharge = tvTicketCharge;
    this.tvTicketNumber = tvTicketNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FixDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout params and the root stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can build fitting layout params. With attach set to
    // false, the returned view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.fragment_fix_detail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FixDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block with break and reaches the error code after it. The
    // block ends in a return, so that code runs only when a lookup returned null.
    missingId: {
      // The id is stored before each lookup so that, when the lookup fails, the error reports this
      // view's name and not the previous one's.
      id = R.id.iv_approval;
      ImageView ivApproval = ViewBindings.findChildViewById(rootView, id);
      if (ivApproval == null) {
        break missingId;
      }

      id = R.id.ll_fix_charge_status;
      LinearLayout llFixChargeStatus = ViewBindings.findChildViewById(rootView, id);
      if (llFixChargeStatus == null) {
        break missingId;
      }

      // Example: if both ll_issue_tickets and tv_ticket_number are missing, bind stops at
      // ll_issue_tickets, the earlier id in order, and names only it. The later absence shows up
      // only after the first is added to the layout.
      id = R.id.ll_issue_tickets;
      LinearLayout llIssueTickets = ViewBindings.findChildViewById(rootView, id);
      if (llIssueTickets == null) {
        break missingId;
      }

      id = R.id.ll_maintenance_detail;
      LinearLayout llMaintenanceDetail = ViewBindings.findChildViewById(rootView, id);
      if (llMaintenanceDetail == null) {
        break missingId;
      }

      id = R.id.tv_accident_actual_cost;
      TextView tvAccidentActualCost = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentActualCost == null) {
        break missingId;
      }

      id = R.id.tv_accident_confirm;
      AppCompatTextView tvAccidentConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentConfirm == null) {
        break missingId;
      }

      id = R.id.tv_accident_fix_lose;
      TextView tvAccidentFixLose = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentFixLose == null) {
        break missingId;
      }

      id = R.id.tv_accident_fix_responsibility;
      TextView tvAccidentFixResponsibility = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentFixResponsibility == null) {
        break missingId;
      }

      id = R.id.tv_accident_fix_time;
      TextView tvAccidentFixTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentFixTime == null) {
        break missingId;
      }

      id = R.id.tv_accident_fix_time_hint;
      TextView tvAccidentFixTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentFixTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_accident_id;
      TextView tvAccidentId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentId == null) {
        break missingId;
      }

      id = R.id.tv_car_info;
      TextView tvCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_car_status;
      TextView tvCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCarStatus == null) {
        break missingId;
      }

      id = R.id.tv_confirm_out;
      AppCompatTextView tvConfirmOut = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmOut == null) {
        break missingId;
      }

      id = R.id.tv_fix_address;
      TextView tvFixAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFixAddress == null) {
        break missingId;
      }

      id = R.id.tv_fix_fixing;
      TextView tvFixFixing = ViewBindings.findChildViewById(rootView, id);
      if (tvFixFixing == null) {
        break missingId;
      }

      id = R.id.tv_fix_project;
      TextView tvFixProject = ViewBindings.findChildViewById(rootView, id);
      if (tvFixProject == null) {
        break missingId;
      }

      id = R.id.tv_fix_shop;
      TextView tvFixShop = ViewBindings.findChildViewById(rootView, id);
      if (tvFixShop == null) {
        break missingId;
      }

      id = R.id.tv_fix_work_time;
      TextView tvFixWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFixWorkTime == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_change;
      AppCompatTextView tvMaintenanceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceChange == null) {
        break missingId;
      }

      id = R.id.tv_ticket_charge;
      TextView tvTicketCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCharge == null) {
        break missingId;
      }

      id = R.id.tv_ticket_number;
      TextView tvTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNumber == null) {
        break missingId;
      }

      // Reached only when all twenty-three views were found. The arguments follow the
      // constructor's parameter order one for one.
      return new FixDetailBinding((ConstraintLayout) rootView, ivApproval, llFixChargeStatus,
          llIssueTickets, llMaintenanceDetail, tvAccidentActualCost, tvAccidentConfirm,
          tvAccidentFixLose, tvAccidentFixResponsibility, tvAccidentFixTime, tvAccidentFixTimeHint,
          tvAccidentId, tvCarInfo, tvCarNumber, tvCarStatus, tvConfirmOut, tvFixAddress, tvFixFixing,
          tvFixProject, tvFixShop, tvFixWorkTime, tvMaintenanceChange, tvTicketCharge,
          tvTicketNumber);
    }
    // getResourceName gives the id's package:type/entry form, such as one ending in
    // id/tv_fix_shop, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that callers never receive a partially filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
