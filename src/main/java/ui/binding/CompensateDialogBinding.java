/*
 * Binds a dialog layout with a FrameLayout root to typed references for its six named children.
 * Both inflate overloads inflate the layout unattached, optionally add it to the parent, and hand
 * the root to bind. bind resolves each child in order and throws on the first one that is missing.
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

public final class CompensateDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView rlCloseDialog;

  @NonNull
  public final TextView tvAddressAndDistance;

  @NonNull
  public final TextView tvTopWaitTips;

  @NonNull
  public final ConstraintLayout viewBg;

  public CompensateDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ImageView ivBg,
      @NonNull ImageView rlCloseDialog, @NonNull TextView tvAddressAndDistance,
      @NonNull TextView tvTopWaitTips, @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBg = ivBg;
    this.rlCloseDialog = rlCloseDialog;
    this.tvAddressAndDistance = tvAddressAndDistance;
    this.tvTopWaitTips = tvTopWaitTips;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompensateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompensateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the inflater never attaches. The
    // addView below attaches only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ai_order_task_compensate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompensateDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the code after this block reports the first view
    // that was not found. Lookups after that view are skipped.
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

      id = R.id.tv_top_wait_tips;
      TextView tvTopWaitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopWaitTips == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ConstraintLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The FrameLayout cast still throws if the root
      // is some other type.
      return new CompensateDialogBinding((FrameLayout) rootView, btnConfirm, ivBg, rlCloseDialog,
          tvAddressAndDistance, tvTopWaitTips, viewBg);
    }
    // For example, a layout lacking iv_bg yields a message ending in that entry's resource name,
    // because btn_confirm is checked and found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
