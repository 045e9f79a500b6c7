/*
 * Gives typed access to R.layout.fragment_dialog_order_warning: a FrameLayout root, one
 * LinearLayout and five TextViews held in final fields. inflate creates the tree and calls bind.
 * bind checks each child ID in turn and either constructs the object with every view found or
 * throws a NullPointerException naming the first absent ID. Callers work through the fields and
 * getRoot once binding succeeds.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class FragmentDialogOrderWarningBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout llOrderWaringTitle;

  @NonNull
  public final TextView tvOrderDestAddress;

  @NonNull
  public final TextView tvOrderOriginAddress;

  @NonNull
  public final TextView tvOrderWaringTitle;

  @NonNull
  public final TextView tvOrderWarnContent;

  /**
   * Five of the seven parameters are TextView, so the argument order in bind is what ties each ID
   * to its field; a reordering would compile unnoticed.
   */
  public FragmentDialogOrderWarningBinding(@NonNull FrameLayout root,
      @NonNull TextView btnConfirm, @NonNull LinearLayout llOrderWaringTitle,
      @NonNull TextView tvOrderDestAddress, @NonNull TextView tvOrderOriginAddress,
      @NonNull TextView tvOrderWaringTitle, @NonNull TextView tvOrderWarnContent) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.llOrderWaringTitle = llOrderWaringTitle;
    this.tvOrderDestAddress = tvOrderDestAddress;
    this.tvOrderOriginAddress = tvOrderOriginAddress;
    this.tvOrderWaringTitle = tvOrderWaringTitle;
    this.tvOrderWarnContent = tvOrderWarnContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogOrderWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is created detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogOrderWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by inflate itself, only by the addView below. A given parent
    // supplies layout params, and attachToParent true with no parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dialog_order_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogOrderWarningBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break carries the failing ID to the throw. Checks go
    // in the order written, so btn_confirm is reported first if several views are missing.
    missingId: {
      id = R.id.btn_confirm;
      // The local's type fixes the cast on the generic result, so a non-TextView under btn_confirm
      // throws ClassCastException instead of reaching the null check.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_order_waring_title;
      LinearLayout llOrderWaringTitle = ViewBindings.findChildViewById(rootView, id);
      if (llOrderWaringTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_dest_address;
      TextView tvOrderDestAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDestAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_origin_address;
      TextView tvOrderOriginAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderOriginAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_waring_title;
      TextView tvOrderWaringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderWaringTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_warn_content;
      TextView tvOrderWarnContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderWarnContent == null) {
        break missingId;
      }

      // All six lookups succeeded at this point; a root that is not a FrameLayout fails this cast.
      return new FragmentDialogOrderWarningBinding((FrameLayout) rootView, btnConfirm,
          llOrderWaringTitle, tvOrderDestAddress, tvOrderOriginAddress, tvOrderWaringTitle,
          tvOrderWarnContent);
    }
    // With tv_order_warn_content absent, for example, id is R.id.tv_order_warn_content and its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
