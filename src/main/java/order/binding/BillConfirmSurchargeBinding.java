/*
 * Wraps the surcharge layout and holds typed references to its root ConstraintLayout, one EditText
 * and three TextViews. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up each child by id in a fixed order and creates the binding only when every lookup
 * succeeds; otherwise it throws and names the first missing id. All fields are final and set once
 * in the constructor, so an instance stays tied to the one view tree it was bound from.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class BillConfirmSurchargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etFee;

  @NonNull
  public final TextView fee;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  /**
   * Stores the given views without checking them; bind is the path that ensures each one was found
   * before this runs.
   */
  public BillConfirmSurchargeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etFee,
      @NonNull TextView fee, @NonNull TextView title, @NonNull TextView unit) {
    this.rootView = rootView;
    this.etFee = etFee;
    this.fee = fee;
    this.title = title;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillConfirmSurchargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillConfirmSurchargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent's
    // type, while attaching is left to the next step; parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_bill_confirm_surcharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillConfirmSurchargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.et_fee;
      EditText etFee = ViewBindings.findChildViewById(rootView, id);
      if (etFee == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BillConfirmSurchargeBinding((ConstraintLayout) rootView, etFee, fee, title, unit);
    }
    // Only a break reaches this line, so id holds the first lookup that returned null: if tv_fee
    // is absent, et_fee has already passed and the message names tv_fee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
