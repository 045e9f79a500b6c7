/*
 * Gives typed access to the views of the view_custom_info_contents layout, whose root is cast to
 * FrameLayout: a RelativeLayout under rl_navigate and two TextViews. inflate builds the tree
 * detached, optionally adds it to parent, and then calls bind. bind looks up the three ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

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

import com.t3.adriver.R;

public final class CustomInfoContentsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlNavigate;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvMail;

  public CustomInfoContentsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout rlNavigate, @NonNull TextView tvDetailAddress,
      @NonNull TextView tvMail) {
    this.rootView = rootView;
    this.rlNavigate = rlNavigate;
    this.tvDetailAddress = tvDetailAddress;
    this.tvMail = tvMail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false keeps the returned view as the layout's
    // own root, while still using parent to build its layout params.
    View root = inflater.inflate(R.layout.view_custom_info_contents, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoContentsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_navigate;
      RelativeLayout rlNavigate = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigate == null) {
        break missingId;
      }

      id = R.id.tv_detail_address;
      TextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      // Example: if only tv_mail is missing, the first two lookups pass, id stays at R.id.tv_mail,
      // and the message ends with id/tv_mail.
      id = R.id.tv_mail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. Otherwise the cast throws a ClassCastException even though
      // all three child views were found.
      return new CustomInfoContentsBinding((FrameLayout) rootView, rlNavigate, tvDetailAddress,
          tvMail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
