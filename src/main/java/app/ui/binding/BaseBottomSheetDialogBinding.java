/*
 * Wraps the bottom-sheet dialog layout so callers reach its frame root, divider, three text views,
 * two text buttons and close image through typed fields. Both inflate paths build the layout and
 * hand the root to bind. bind looks up every child by ID and either returns a binding with all
 * fields set or throws, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class BaseBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView topContentText;

  @NonNull
  public final ImageView closeImage;

  public BaseBottomSheetDialogBinding(@NonNull FrameLayout rootLayout,
      @NonNull View bottomDivider, @NonNull TextView contentText, @NonNull TextView leftButton,
      @NonNull TextView rightButton, @NonNull TextView topContentText,
      @NonNull ImageView closeImage) {
    this.rootLayout = rootLayout;
    this.bottomDivider = bottomDivider;
    this.contentText = contentText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.topContentText = topContentText;
    this.closeImage = closeImage;
  }

  @NonNull
  public static BaseBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup so that after a break it still holds the ID of the first view not found.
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
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.base_dialog_right_btn;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.base_dialog_top_content_tv;
      TextView topContentText = ViewBindings.findChildViewById(rootView, id);
      if (topContentText == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new BaseBottomSheetDialogBinding((FrameLayout) rootView, bottomDivider, contentText,
          leftButton, rightButton, topContentText, closeImage);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message. Only
    // the first missing view in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseBottomSheetDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters for the root
    // without adding it, so the returned view is the inflated root itself.
    View root = inflater.inflate(R.layout.base_bottom_sheet_dialog_common, parent, false);
    // The root is added to parent only when the flag is set. With the null parent and false flag
    // that inflate passes, nothing is added and the root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
