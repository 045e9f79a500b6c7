/*
 * Binds the twelve required child views of the dialog_grab_order_confirm layout, under a
 * ConstraintLayout root, to final fields so callers can set text and listeners without repeated
 * lookups. inflate builds the tree from the layout and always ends in bind. bind checks each id in
 * turn and builds an object only if all twelve are present. A missing view is reported as a
 * NullPointerException carrying the resource name of the first absent id. So a layout change that
 * drops or renames one of these ids fails at bind time rather than when the field is later used.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class GrabOrderConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Declared as AppCompatImageView, so the lookup result is cast to that type on assignment. A
   * plain ImageView under iv_cancel_rule would fail there with ClassCastException rather than with
   * the missing-id error.
   */
  @NonNull
  public final AppCompatImageView ivCancelRule;

  @NonNull
  public final TextView tvCancelRule;

  @NonNull
  public final TextView tvDot1;

  @NonNull
  public final TextView tvDot2;

  @NonNull
  public final TextView tvDot3;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  public GrabOrderConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull AppCompatImageView ivCancelRule, @NonNull TextView tvCancelRule,
      @NonNull TextView tvDot1, @NonNull TextView tvDot2, @NonNull TextView tvDot3,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTip3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivCancelRule = ivCancelRule;
    this.tvCancelRule = tvCancelRule;
    this.tvDot1 = tvDot1;
    this.tvDot2 = tvDot2;
    this.tvDot3 = tvDot3;
    this.tvSubtitle = tvSubtitle;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabOrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabOrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this call returns the layout's own root and not parent. That
    // gives bind a root it can cast to ConstraintLayout; attaching, when asked for, happens
    // through the addView below.
    View root = inflater.inflate(R.layout.dialog_grab_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabOrderConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed check jump past the return straight to the throw, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_cancel_rule;
      AppCompatImageView ivCancelRule = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelRule == null) {
        break missingId;
      }

      id = R.id.tv_cancel_rule;
      TextView tvCancelRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRule == null) {
        break missingId;
      }

      id = R.id.tv_dot_1;
      TextView tvDot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot1 == null) {
        break missingId;
      }

      id = R.id.tv_dot_2;
      TextView tvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot2 == null) {
        break missingId;
      }

      id = R.id.tv_dot_3;
      TextView tvDot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot3 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each view has passed its null check, so the instance never holds a null field. The cast of
      // rootView is the only unchecked step and throws ClassCastException for a
      // non-ConstraintLayout root.
      return new GrabOrderConfirmDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          ivCancelRule, tvCancelRule, tvDot1, tvDot2, tvDot3, tvSubtitle, tvTip1, tvTip2, tvTip3,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException, so callers catching that type also
    // catch a broken layout. For example, a layout without tv_tip_2 passes the checks up to
    // tv_tip_1, breaks at the next one, and the message ends with the name of tv_tip_2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
