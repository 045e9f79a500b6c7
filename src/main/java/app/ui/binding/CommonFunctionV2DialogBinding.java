/*
 * Binds the dialog_common_function_v2 layout, exposing only a FrameLayout container and a close
 * icon under a ConstraintLayout root. inflate creates the root detached, optionally attaches it,
 * and then calls bind. bind locates both children by id and throws a NullPointerException naming
 * the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class CommonFunctionV2DialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind checks only that this container exists; it does not inspect the container's children.
   */
  @NonNull
  public final FrameLayout functionLayout;

  /**
   * This shares the iv_function_close id with CommonFunctionDialogBinding. Lookups are confined to
   * this binding's root, so the two do not interfere.
   */
  @NonNull
  public final ImageView closeIcon;

  public CommonFunctionV2DialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout functionLayout, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.functionLayout = functionLayout;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFunctionV2DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFunctionV2DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is inflated detached, with parent used only for layout params. attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_common_function_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFunctionV2DialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // fl_function is checked before iv_function_close, so when both are missing the message names
    // fl_function.
    missingId: {
      id = R.id.fl_function;
      FrameLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.iv_function_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // This is reached only when both children exist. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CommonFunctionV2DialogBinding((ConstraintLayout) rootView, functionLayout,
          closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
