/*
 * Binds the dialog_common layout: a title, content text, cancel and accomplish texts inside an
 * operator LinearLayout, and two plain View dividers, all under a ConstraintLayout root. Callers
 * either inflate through one of the inflate methods or pass an existing root to bind. Both paths
 * end in the same id checks, so bind never constructs a binding holding a null view. A missing id
 * aborts with a NullPointerException carrying its resource name, which points to the mismatch
 * between layout and binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.line satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout operatorLayout;

  @NonNull
  public final TextView accomplishText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Like divider, this is a plain View found under view_line0; only its presence is checked,
   * whatever its class.
   */
  @NonNull
  public final View bottomDivider;

  public CommonDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout operatorLayout, @NonNull TextView accomplishText,
      @NonNull TextView cancelText, @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.divider = divider;
    this.operatorLayout = operatorLayout;
    this.accomplishText = accomplishText;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself; when attachToParent is true, the addView below
    // does, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Seven checks run in field order, and the first null ends the block. For example, with both
    // tv_cancel and tv_title missing, the message names only tv_cancel, because tv_title is never
    // searched.
    missingId: {
      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rl_operator;
      LinearLayout operatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorLayout == null) {
        break missingId;
      }

      id = R.id.tv_accomplish;
      TextView accomplishText = ViewBindings.findChildViewById(rootView, id);
      if (accomplishText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_line0;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // All seven children were found. The root cast fails with ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new CommonDialogBinding((ConstraintLayout) rootView, divider, operatorLayout,
          accomplishText, cancelText, contentText, titleText, bottomDivider);
    }
    // The id left over from the break is turned into its resource name, so the exception text
    // identifies the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
