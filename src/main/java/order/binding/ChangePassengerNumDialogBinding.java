/*
 * Binds the six required views of the dialog_change_passenger_num_layout layout, rooted in a
 * LinearLayout, to final fields. Both inflate overloads create the tree and end in bind, so an
 * instance exists only when every listed id is found beneath the root. Otherwise bind throws a
 * NullPointerException naming the missing id. The single-argument inflate passes no parent, so the
 * root's layout_ attributes are not applied until the view is added somewhere with its own layout
 * parameters.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ChangePassengerNumDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelChangeNum;

  @NonNull
  public final TextView tvChangeNumTitle;

  @NonNull
  public final TextView tvConfirmChangeNum;

  @NonNull
  public final TextView tvOneNumber;

  @NonNull
  public final TextView tvTwoMoreNumber;

  @NonNull
  public final TextView tvTwoNumber;

  public ChangePassengerNumDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelChangeNum, @NonNull TextView tvChangeNumTitle,
      @NonNull TextView tvConfirmChangeNum, @NonNull TextView tvOneNumber,
      @NonNull TextView tvTwoMoreNumber, @NonNull TextView tvTwoNumber) {
    this.rootView = rootView;
    this.tvCancelChangeNum = tvCancelChangeNum;
    this.tvChangeNumTitle = tvChangeNumTitle;
    this.tvConfirmChangeNum = tvConfirmChangeNum;
    this.tvOneNumber = tvOneNumber;
    this.tvTwoMoreNumber = tvTwoMoreNumber;
    this.tvTwoNumber = tvTwoNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePassengerNumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater nothing to build layout parameters from. Passing false
    // keeps the later addView branch from running on that null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePassengerNumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_passenger_num_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePassengerNumDialogBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in a fixed order and stop at the first null, so one failure reports exactly
    // one id. If tv_one_number and tv_two_number are both absent, the message names tv_one_number
    // because its check comes earlier.
    missingId: {
      id = R.id.tv_cancel_change_num;
      TextView tvCancelChangeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelChangeNum == null) {
        break missingId;
      }

      id = R.id.tv_change_num_title;
      TextView tvChangeNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_change_num;
      TextView tvConfirmChangeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmChangeNum == null) {
        break missingId;
      }

      id = R.id.tv_one_number;
      TextView tvOneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOneNumber == null) {
        break missingId;
      }

      id = R.id.tv_two_more_number;
      TextView tvTwoMoreNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoMoreNumber == null) {
        break missingId;
      }

      id = R.id.tv_two_number;
      TextView tvTwoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoNumber == null) {
        break missingId;
      }

      // Every argument has passed its null check, which matches the constructor's @NonNull
      // parameters. rootView itself is only cast, and throws ClassCastException if it is not a
      // LinearLayout.
      return new ChangePassengerNumDialogBinding((LinearLayout) rootView, tvCancelChangeNum,
          tvChangeNumTitle, tvConfirmChangeNum, tvOneNumber, tvTwoMoreNumber, tvTwoNumber);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // If the id has no name in these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
