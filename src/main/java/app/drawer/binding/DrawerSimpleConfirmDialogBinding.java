/*
 * View binding for a dialog layout whose root is a LinearLayout holding a title TextView and left
 * and right label TextViews. inflate creates the layout and hands it to bind. bind looks up each
 * child by id and fails at once, naming the first missing one.
 */
package app.drawer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.uilib.R;

public final class DrawerSimpleConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final TextView title;

  public DrawerSimpleConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftLabel, @NonNull TextView rightLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerSimpleConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the result is detached and no parent is
    // available to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerSimpleConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here. parent only supplies layout params, and attaching
    // is done separately, so bind always receives the inflated root. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.drawer_simple_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSimpleConfirmDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // The labeled block lets each lookup break out with id still set to the view that was not
    // found. Only when all three views exist does the block return. Lookups run left label, right
    // label, title, so if several are missing the error names the earliest one in that order.
    missingId: {
      id = R.id.tv_left_label;
      TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.tv_right_label;
      TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DrawerSimpleConfirmDialogBinding((LinearLayout) rootView, leftLabel, rightLabel,
          title);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
