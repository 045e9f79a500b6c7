/*
 * Binds the task-failure dialog layout, whose root is a FrameLayout, to typed fields for its
 * confirm button, background and reason images, close icon, two text views and a ConstraintLayout
 * background. inflate builds the view tree and hands it to bind. bind checks seven children in a
 * fixed order and either returns a fully filled holder or throws. The fields are final and are set
 * once in the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class AiOrderTaskFailDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivReason;

  @NonNull
  public final ImageView rlCloseDialog;

  @NonNull
  public final TextView tvAddressAndDistance;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final ConstraintLayout viewBg;

  public AiOrderTaskFailDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ImageView ivBg, @NonNull ImageView ivReason,
      @NonNull ImageView rlCloseDialog, @NonNull TextView tvAddressAndDistance,
      @NonNull TextView tvReason, @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBg = ivBg;
    this.ivReason = ivReason;
    this.rlCloseDialog = rlCloseDialog;
    this.tvAddressAndDistance = tvAddressAndDistance;
    this.tvReason = tvReason;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiOrderTaskFailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiOrderTaskFailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the dialog root rather than parent.
    // Attaching happens on the next line only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_ai_order_task_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiOrderTaskFailDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, and a null result breaks out of the block with id
    // still naming that child. For example, if btn_confirm and iv_bg are found but iv_reason is
    // not, the exception names iv_reason and the remaining four children are never searched.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_reason;
      ImageView ivReason = ViewBindings.findChildViewById(rootView, id);
      if (ivReason == null) {
        break missingId;
      }

      id = R.id.rl_close_dialog;
      ImageView rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_address_and_distance;
      TextView tvAddressAndDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressAndDistance == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ConstraintLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here instead of returning a holder.
      return new AiOrderTaskFailDialogBinding((FrameLayout) rootView, btnConfirm, ivBg, ivReason,
          rlCloseDialog, tvAddressAndDistance, tvReason, viewBg);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
