/*
 * Wraps the views of the dialog_cancel_rule layout in typed fields, so callers get the confirm
 * button, title and rule list without repeated lookups. Both inflate overloads inflate the layout
 * detached and pass its root to bind. bind resolves each required child by id and fails fast with
 * a NullPointerException naming the first id it cannot find. Callers use getRoot() as the content
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class CancelRuleDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView cancelRuleList;

  public CancelRuleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView titleText,
      @NonNull RecyclerView cancelRuleList) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.cancelRuleList = cancelRuleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done just below, so bind always receives the
    // layout's own root rather than the parent. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_cancel_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelRuleDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order. If dialog_title is absent, id still holds R.id.dialog_title at
    // the break, so the message names that id and rv_cancel_rule is never searched.
    missingId: {
      id = R.id.dialog_confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rv_cancel_rule;
      RecyclerView cancelRuleList = ViewBindings.findChildViewById(rootView, id);
      if (cancelRuleList == null) {
        break missingId;
      }

      // This is reached only after all three lookups are non-null. The cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new CancelRuleDialogBinding((ConstraintLayout) rootView, confirmButton, titleText,
          cancelRuleList);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
