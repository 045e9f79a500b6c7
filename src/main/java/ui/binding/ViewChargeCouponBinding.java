/*
 * Holds typed references to a mid Guideline and four text views of the coupon item layout, whose
 * root is a ConstraintLayout. Both inflate overloads inflate that layout and hand its root to
 * bind. bind checks each child id in turn and returns a filled instance only when all of them are
 * found; otherwise it throws, naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ViewChargeCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Guideline is an invisible ConstraintLayout positioning helper, but it is still a child view
   * with an id, so bind requires it like any visible view.
   */
  @NonNull
  public final Guideline lineMid;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvCouponValidTimeDesc;

  public ViewChargeCouponBinding(@NonNull ConstraintLayout root, @NonNull Guideline lineMid,
      @NonNull TextView tvCouponDesc, @NonNull TextView tvCouponNumber,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvCouponValidTimeDesc) {
    this.root = root;
    this.lineMid = lineMid;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponTitle = tvCouponTitle;
    this.tvCouponValidTimeDesc = tvCouponValidTimeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewChargeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout attributes are not turned into LayoutParams and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChargeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build matching LayoutParams; attaching is done by addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_charge_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChargeCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.line_mid;
      Guideline lineMid = ViewBindings.findChildViewById(rootView, id);
      if (lineMid == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_valid_time_desc;
      TextView tvCouponValidTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValidTimeDesc == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a binding built from another root
      // type throws ClassCastException here rather than reporting a missing id.
      return new ViewChargeCouponBinding((ConstraintLayout) rootView, lineMid, tvCouponDesc,
          tvCouponNumber, tvCouponTitle, tvCouponValidTimeDesc);
    }
    // If line_mid is missing, the message is Missing required view with ID: <package>:id/line_mid,
    // since getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
