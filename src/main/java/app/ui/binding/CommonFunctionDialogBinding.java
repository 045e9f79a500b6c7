/*
 * Binds the dialog_common_function layout, exposing three images, an operation LinearLayout and
 * three texts under a ConstraintLayout root. inflate produces a detached root, optionally attaches
 * it to a parent, and passes it to bind. bind looks up the seven children in a fixed order. It
 * constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class CommonFunctionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView centerImage;

  /**
   * Bound from iv_function_close, the same id name CommonFunctionV2DialogBinding uses. R.id values
   * are shared across layouts, so both bindings search the same numeric id, each within its own
   * root.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView functionImage;

  @NonNull
  public final LinearLayout operationLayout;

  /**
   * Found under tv_jumpName. The id name is mixed-case, unlike the others here, so it must match
   * the layout exactly.
   */
  @NonNull
  public final TextView jumpNameText;

  @NonNull
  public final TextView leftButtonText;

  @NonNull
  public final TextView rightButtonText;

  public CommonFunctionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView centerImage, @NonNull ImageView closeIcon,
      @NonNull ImageView functionImage, @NonNull LinearLayout operationLayout,
      @NonNull TextView jumpNameText, @NonNull TextView leftButtonText,
      @NonNull TextView rightButtonText) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.closeIcon = closeIcon;
    this.functionImage = functionImage;
    this.operationLayout = operationLayout;
    this.jumpNameText = jumpNameText;
    this.leftButtonText = leftButtonText;
    this.rightButtonText = rightButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFunctionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFunctionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFunctionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Seven lookups run in field order. For example, if only tv_right_button is missing, six
    // checks pass and the block breaks with id set to R.id.tv_right_button, which the message then
    // names.
    missingId: {
      id = R.id.iv_center_img;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.iv_function_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_function_img;
      ImageView functionImage = ViewBindings.findChildViewById(rootView, id);
      if (functionImage == null) {
        break missingId;
      }

      id = R.id.ll_operation_layout;
      LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.tv_jumpName;
      TextView jumpNameText = ViewBindings.findChildViewById(rootView, id);
      if (jumpNameText == null) {
        break missingId;
      }

      id = R.id.tv_left_button;
      TextView leftButtonText = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonText == null) {
        break missingId;
      }

      id = R.id.tv_right_button;
      TextView rightButtonText = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonText == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      return new CommonFunctionDialogBinding((ConstraintLayout) rootView, centerImage, closeIcon,
          functionImage, operationLayout, jumpNameText, leftButtonText, rightButtonText);
    }
    // The leftover id is translated to its resource name for a readable failure; the lookups that
    // follow the failed one are never performed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
