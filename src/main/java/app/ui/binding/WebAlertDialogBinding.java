/*
 * Binds the web alert dialog layout, whose root is a FrameLayout, to typed fields. These are a
 * RelativeLayout operator section and four text views for accomplish, cancel, content and title.
 * inflateAndAttach and inflate both create the root and pass it to bind. bind searches it for all
 * five children and fails with the first missing view's resource name if any lookup returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class WebAlertDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RelativeLayout operatorLayout;

  @NonNull
  public final TextView accomplishText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the given views unchecked. Only bind ensures they were found and are non-null.
   */
  public WebAlertDialogBinding(@NonNull FrameLayout rootLayout,
      @NonNull RelativeLayout operatorLayout, @NonNull TextView accomplishText,
      @NonNull TextView cancelText, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.operatorLayout = operatorLayout;
    this.accomplishText = accomplishText;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @NonNull
  public static WebAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the ID of the first view that could not be found, because each step
    // sets it before searching.
    missingId: {
      id = R.id.rl_operator;
      // This lookup is typed as RelativeLayout, so the view with this ID must be one or the
      // assignment throws a ClassCastException.
      RelativeLayout operatorLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all five views exist. rootView must be a FrameLayout to pass the cast.
      return new WebAlertDialogBinding((FrameLayout) rootView, operatorLayout, accomplishText,
          cancelText, contentText, titleText);
    }
    // Reports just the first missing view in the order operator, accomplish, cancel, content,
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebAlertDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root rather than parent. parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.dialog_web_alert, parent, false);
    // Adds the root to parent only when asked, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters.
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
