/*
 * Holds typed references to the six child views of the dialog_carveup_task layout, plus its
 * ConstraintLayout root. The inflate overloads create the layout without attaching it, optionally
 * add it to a parent, and pass the root to bind. bind checks every required id in a fixed order
 * and constructs the binding only when all six are found. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class CarveUpTaskDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * bind assigns the view found under iv_carveup_money to a TextView variable. If that view is not
   * a TextView, the assignment throws ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final TextView moneyText;

  @NonNull
  public final ImageView moneyIcon;

  @NonNull
  public final ImageView receiveIcon;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final ImageView taskLightIcon;

  public CarveUpTaskDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView moneyText, @NonNull ImageView moneyIcon,
      @NonNull ImageView receiveIcon, @NonNull ImageView taskIcon,
      @NonNull ImageView taskLightIcon) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.moneyText = moneyText;
    this.moneyIcon = moneyIcon;
    this.receiveIcon = receiveIcon;
    this.taskIcon = taskIcon;
    this.taskLightIcon = taskLightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarveUpTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarveUpTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the explicit addView below is what attaches. As a
    // result, the returned view is the layout root whether or not it is attached, and attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_carveup_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarveUpTaskDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Six lookups run in declaration order. For example, a layout lacking only iv_carveup_receive
    // passes the first three checks and breaks with id set to R.id.iv_carveup_receive. The last
    // two ids are then not searched.
    missingId: {
      id = R.id.iv_carveup_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_carveup_money;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.iv_carveup_money_icon;
      ImageView moneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (moneyIcon == null) {
        break missingId;
      }

      id = R.id.iv_carveup_receive;
      ImageView receiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (receiveIcon == null) {
        break missingId;
      }

      id = R.id.iv_carveup_task;
      ImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.iv_carveup_task_light;
      ImageView taskLightIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskLightIcon == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned views. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new CarveUpTaskDialogBinding((ConstraintLayout) rootView, closeIcon, moneyText,
          moneyIcon, receiveIcon, taskIcon, taskLightIcon);
    }
    // The numeric id is converted to its resource name, so the message identifies the absent view
    // by name instead of by an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
