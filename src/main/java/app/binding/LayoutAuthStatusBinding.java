/*
 * Binds the auth status layout to its title text, an image and a status text; its FrameLayout root
 * also fills the container field. inflate produces the tree and passes it to bind. bind finds the
 * three children by ID, reuses the root for container, and throws naming the first absent child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class LayoutAuthStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView authStatusTitle;

  /**
   * When built by bind, this is the same object as rootView, so no separate container view is
   * looked up.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final AppCompatTextView tvVerifyStatus;

  public LayoutAuthStatusBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView authStatusTitle, @NonNull FrameLayout container,
      @NonNull ImageView ivGo, @NonNull AppCompatTextView tvVerifyStatus) {
    this.rootView = rootView;
    this.authStatusTitle = authStatusTitle;
    this.container = container;
    this.ivGo = ivGo;
    this.tvVerifyStatus = tvVerifyStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true adds the root through addView below and so requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_auth_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthStatusBinding bind(@NonNull View rootView) {
    // A missing view records its ID and leaves the block to report it.
    int id;
    // Three IDs are searched; container needs no lookup, so it can never be the view reported as
    // missing.
    missingId: {
      AppCompatTextView authStatusTitle = ViewBindings.findChildViewById(rootView, R.id.auth_status_title);
      if (authStatusTitle == null) {
        id = R.id.auth_status_title;
        break missingId;
      }

      // The root view itself serves as the container.
      FrameLayout container = (FrameLayout) rootView;

      // Reached only after the root cast above succeeds. A root that is not a FrameLayout throws
      // ClassCastException after the title lookup but before this image or the status text is
      // checked.
      ImageView ivGo = ViewBindings.findChildViewById(rootView, R.id.iv_go);
      if (ivGo == null) {
        id = R.id.iv_go;
        break missingId;
      }

      AppCompatTextView tvVerifyStatus = ViewBindings.findChildViewById(rootView, R.id.tv_verify_status);
      if (tvVerifyStatus == null) {
        id = R.id.tv_verify_status;
        break missingId;
      }

      return new LayoutAuthStatusBinding((FrameLayout) rootView, authStatusTitle, container, ivGo,
          tvVerifyStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
