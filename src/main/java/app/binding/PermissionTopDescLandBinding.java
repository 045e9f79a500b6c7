/*
 * Wraps dialog_permission_top_desc_land, a layout with a CardView root, and exposes contentText
 * and titleText, which come from the ids tv_permission_content and tv_permission_title. The field
 * names differ from the ids, so tv_permission_content maps to contentText and tv_permission_title
 * maps to titleText. inflate builds the tree, and bind looks up both children before it constructs
 * the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class PermissionTopDescLandBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  public PermissionTopDescLandBinding(@NonNull CardView rootView,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTopDescLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTopDescLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays in the caller's hands: inflate never attaches, and the following addView
    // runs only when asked and requires a non-null parent.
    View root = inflater.inflate(com.t3.adriver.R.layout.dialog_permission_top_desc_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTopDescLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // tv_permission_content is checked before tv_permission_title, so if both are absent the
    // exception names tv_permission_content.
    missingId: {
      id = R.id.tv_permission_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a CardView, and any other type fails at this cast.
      return new PermissionTopDescLandBinding((CardView) rootView, contentText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
