/*
 * Gives typed access to the views of the fragment_accident_report_detail layout, so callers need
 * no repeated lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind resolves sixteen child ids in a fixed order, stops at the first one missing, and throws a
 * NullPointerException that carries that id's resource name. When every lookup succeeds, bind
 * passes the root, cast to ConstraintLayout, and the found views to the constructor. A binding
 * returned by bind or inflate therefore never holds a null field, and it keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

/**
 * The constructor is public, but only bind checks that each view exists before calling it, so a
 * direct caller must supply the same non-null views itself.
 */
public final class AccidentReportDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. Its type is fixed by the cast in bind, so a
   * layout whose root is not a ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccidentCommercialInsurance;

  @NonNull
  public final ImageView ivAccidentCompulsoryInsurance;

  @NonNull
  public final LinearLayout llAccidentDamagePart;

  /**
   * List view found under recycler_view. The binding only holds it; it sets no adapter and no
   * layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAccidentAddress;

  @NonNull
  public final TextView tvAccidentCanDrive;

  @NonNull
  public final TextView tvAccidentCarNum;

  @NonNull
  public final TextView tvAccidentCommercialInsurance;

  @NonNull
  public final TextView tvAccidentCommercialInsuranceId;

  @NonNull
  public final TextView tvAccidentCompulsoryInsurance;

  @NonNull
  public final TextView tvAccidentCompulsoryInsuranceId;

  @NonNull
  public final TextView tvAccidentHurtInfo;

  @NonNull
  public final TextView tvAccidentTime;

  @NonNull
  public final TextView tvAccidentType;

  /**
   * Unlike the other text fields, tvCheckFix and tvCheckVideo are typed AppCompatTextView. The
   * views under tv_check_fix and tv_check_video must be of that class, or the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvCheckFix;

  @NonNull
  public final AppCompatTextView tvCheckVideo;

  public AccidentReportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccidentCommercialInsurance,
      @NonNull ImageView ivAccidentCompulsoryInsurance,
      @NonNull LinearLayout llAccidentDamagePart, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAccidentAddress, @NonNull TextView tvAccidentCanDrive,
      @NonNull TextView tvAccidentCarNum, @NonNull TextView tvAccidentCommercialInsurance,
      @NonNull TextView tvAccidentCommercialInsuranceId,
      @NonNull TextView tvAccidentCompulsoryInsurance,
      @NonNull TextView tvAccidentCompulsoryInsuranceId, @NonNull TextView tvAccidentHurtInfo,
      @NonNull TextView tvAccidentTime, @NonNull TextView tvAccidentType,
      @NonNull AppCompatTextView tvCheckFix, @NonNull AppCompatTextView tvCheckVideo) {
    // Arguments are stored as given, with no null checks here, so the non-null guarantee of each
    // field rests on the checks in bind.
    this.rootView = rootView;
    this.ivAccidentCommercialInsurance = ivAccidentCommercialInsurance;
    this.ivAccidentCompulsoryInsurance = ivAccidentCompulsoryInsurance;
    this.llAccidentDamagePart = llAccidentDamagePart;
    this.recyclerView = recyclerView;
    this.tvAccidentAddress = tvAccidentAddress;
    this.tvAccidentCanDrive = tvAccidentCanDrive;
    this.tvAccidentCarNum = tvAccidentCarNum;
    this.tvAccidentCommercialInsurance = tvAccidentCommercialInsurance;
    this.tvAccidentCommercialInsuranceId = tvAccidentCommercialInsuranceId;
    this.tvAccidentCompulsoryInsurance = tvAccidentCompulsoryInsurance;
    this.tvAccidentCompulsoryInsuranceId = tvAccidentCompulsoryInsuranceId;
    this.tvAccidentHurtInfo = tvAccidentHurtInfo;
    this.tvAccidentTime = tvAccidentTime;
    this.tvAccidentType = tvAccidentType;
    this.tvCheckFix = tvCheckFix;
    this.tvCheckVideo = tvCheckVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static AccidentReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccidentReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent's type while still returning the layout's own root. Attaching inside inflate would
    // return parent instead, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_accident_report_detail, parent, false);
    // With attachToParent true, a non-null parent is required because addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static AccidentReportDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump with break to the error code after it. The
    // block ends in a return, so control only reaches that code when some lookup returned null.
    missingId: {
      // The id must be stored before its lookup, because the same variable is both searched for
      // and reported. This keeps the name in the error message matched to the view that was not
      // found.
      id = R.id.iv_accident_commercial_insurance;
      ImageView ivAccidentCommercialInsurance = ViewBindings.findChildViewById(rootView, id);
      if (ivAccidentCommercialInsurance == null) {
        break missingId;
      }

      id = R.id.iv_accident_compulsory_insurance;
      ImageView ivAccidentCompulsoryInsurance = ViewBindings.findChildViewById(rootView, id);
      if (ivAccidentCompulsoryInsurance == null) {
        break missingId;
      }

      id = R.id.ll_accident_damage_part;
      LinearLayout llAccidentDamagePart = ViewBindings.findChildViewById(rootView, id);
      if (llAccidentDamagePart == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Example: if recycler_view is absent, the three earlier lookups pass, id stays at
      // R.id.recycler_view, and the message ends with id/recycler_view. When several ids are
      // missing, only the first in this order is named.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_accident_address;
      TextView tvAccidentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentAddress == null) {
        break missingId;
      }

      id = R.id.tv_accident_can_drive;
      TextView tvAccidentCanDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentCanDrive == null) {
        break missingId;
      }

      id = R.id.tv_accident_car_num;
      TextView tvAccidentCarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentCarNum == null) {
        break missingId;
      }

      id = R.id.tv_accident_commercial_insurance;
      TextView tvAccidentCommercialInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentCommercialInsurance == null) {
        break missingId;
      }

      id = R.id.tv_accident_commercial_insurance_id;
      TextView tvAccidentCommercialInsuranceId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentCommercialInsuranceId == null) {
        break missingId;
      }

      id = R.id.tv_accident_compulsory_insurance;
      TextView tvAccidentCompulsoryInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentCompulsoryInsurance == null) {
        break missingId;
      }

      id = R.id.tv_accident_compulsory_insurance_id;
      TextView tvAccidentCompulsoryInsuranceId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentCompulsoryInsuranceId == null) {
        break missingId;
      }

      id = R.id.tv_accident_hurt_info;
      TextView tvAccidentHurtInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentHurtInfo == null) {
        break missingId;
      }

      id = R.id.tv_accident_time;
      TextView tvAccidentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentTime == null) {
        break missingId;
      }

      id = R.id.tv_accident_type;
      TextView tvAccidentType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentType == null) {
        break missingId;
      }

      id = R.id.tv_check_fix;
      AppCompatTextView tvCheckFix = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckFix == null) {
        break missingId;
      }

      id = R.id.tv_check_video;
      AppCompatTextView tvCheckVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVideo == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout only at this point, after all sixteen lookups have
      // passed. The argument order must match the constructor exactly, since many parameters share
      // the TextView type and a swap would still compile.
      return new AccidentReportDetailBinding((ConstraintLayout) rootView,
          ivAccidentCommercialInsurance, ivAccidentCompulsoryInsurance, llAccidentDamagePart,
          recyclerView, tvAccidentAddress, tvAccidentCanDrive, tvAccidentCarNum,
          tvAccidentCommercialInsurance, tvAccidentCommercialInsuranceId,
          tvAccidentCompulsoryInsurance, tvAccidentCompulsoryInsuranceId, tvAccidentHurtInfo,
          tvAccidentTime, tvAccidentType, tvCheckFix, tvCheckVideo);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example one
    // ending in id/tv_check_video, so the message shows the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads either return a
    // complete binding or fail; no partial binding is ever produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
