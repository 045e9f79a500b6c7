/*
 * Provides typed access to the permission description layout, a CardView root holding a title text
 * view and a content text view. inflate builds the tree and calls bind, which resolves both text
 * views by ID and returns the holder, or throws naming the first one that is absent.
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

public final class DialogPermissionTopDescBinding implements ViewBinding {
  /**
   * The CardView itself, returned by getRoot; the two text views are found beneath it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvPermissionContent;

  @NonNull
  public final TextView tvPermissionTitle;

  public DialogPermissionTopDescBinding(@NonNull CardView rootView,
      @NonNull TextView tvPermissionContent, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.tvPermissionContent = tvPermissionContent;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionTopDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionTopDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here. When attachToParent is true the root is added by addView below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_permission_top_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionTopDescBinding bind(@NonNull View rootView) {
    // A missing view records its ID and leaves the block to report it.
    int id;
    missingId: {
      // Content is checked before title, so a layout that lacks both reports
      // tv_permission_content.
      TextView tvPermissionContent = ViewBindings.findChildViewById(rootView, R.id.tv_permission_content);
      if (tvPermissionContent == null) {
        id = R.id.tv_permission_content;
        break missingId;
      }

      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, R.id.tv_permission_title);
      if (tvPermissionTitle == null) {
        id = R.id.tv_permission_title;
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new DialogPermissionTopDescBinding((CardView) rootView, tvPermissionContent,
          tvPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
