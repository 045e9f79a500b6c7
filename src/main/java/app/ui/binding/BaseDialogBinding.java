/*
 * Binds the common dialog layout, whose root is a LinearLayout, to typed fields for its divider,
 * title, content and top-content text views and two Button views. Callers inflate through
 * inflateAndAttach or inflate, which both end in bind. bind returns a binding only once every view
 * is found, and otherwise throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class BaseDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topContentText;

  public BaseDialogBinding(@NonNull LinearLayout rootLayout, @NonNull View bottomDivider,
      @NonNull TextView contentText, @NonNull Button leftButton, @NonNull Button rightButton,
      @NonNull TextView titleText, @NonNull TextView topContentText) {
    this.rootLayout = rootLayout;
    this.bottomDivider = bottomDivider;
    this.contentText = contentText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.topContentText = topContentText;
  }

  @NonNull
  public static BaseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, so the error path after a break knows which
    // lookup failed. The search runs over rootView's descendants.
    missingId: {
      id = R.id.base_dialog_bottom_div;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.base_dialog_content_tv;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.base_dialog_left_btn;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.base_dialog_right_btn;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.base_dialog_title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.base_dialog_top_content_tv;
      TextView topContentText = ViewBindings.findChildViewById(rootView, id);
      if (topContentText == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded. rootView must be a LinearLayout, or the cast
      // throws.
      return new BaseDialogBinding((LinearLayout) rootView, bottomDivider, contentText, leftButton,
          rightButton, titleText, topContentText);
    }
    // For example, if the title view is absent, the first four lookups pass, id is left at
    // R.id.base_dialog_title_tv, and that entry's full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Adding the view happens separately
    // below, so the returned root is the new view and not the parent.
    View root = inflater.inflate(R.layout.base_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path that creates a detached root with no parent layout parameters.
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
