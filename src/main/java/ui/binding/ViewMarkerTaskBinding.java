/*
 * Binds a ConstraintLayout-rooted layout that holds an icon, a title, a marker image and an info
 * container, all built from AppCompat widget classes. Both inflate overloads delegate to bind,
 * which resolves each child by ID and throws on the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ViewMarkerTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAiorderIcon;

  @NonNull
  public final AppCompatTextView ivAiorderTitle;

  @NonNull
  public final AppCompatImageView ivMarker;

  @NonNull
  public final LinearLayoutCompat llInfo;

  public ViewMarkerTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAiorderIcon, @NonNull AppCompatTextView ivAiorderTitle,
      @NonNull AppCompatImageView ivMarker, @NonNull LinearLayoutCompat llInfo) {
    this.rootView = rootView;
    this.ivAiorderIcon = ivAiorderIcon;
    this.ivAiorderTitle = ivAiorderTitle;
    this.ivMarker = ivMarker;
    this.llInfo = llInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's own ConstraintLayout
   * root; it is added to parent afterwards only if attachToParent is true, and bind then wraps
   * that root either way.
   */
  @NonNull
  public static ViewMarkerTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_marker_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the icon, title, marker and info container in that order, updating id before each
   * lookup so the labeled break leaves the first missing ID behind. The root must be a
   * ConstraintLayout for the constructor call's cast to succeed.
   */
  @NonNull
  public static ViewMarkerTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_aiorder_icon;
      AppCompatImageView ivAiorderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiorderIcon == null) {
        break missingId;
      }

      id = R.id.iv_aiorder_title;
      AppCompatTextView ivAiorderTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivAiorderTitle == null) {
        break missingId;
      }

      id = R.id.iv_marker;
      AppCompatImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayoutCompat llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      return new ViewMarkerTaskBinding((ConstraintLayout) rootView, ivAiorderIcon,
          ivAiorderTitle, ivMarker, llInfo);
    }
    // For example, with only ll_info absent, the three earlier lookups succeed and the message
    // carries the resource name of R.id.ll_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
