/*
 * Wraps the inflated activity_base_web layout, whose root must be a RelativeLayout, and exposes
 * its fragment container and the TextView with id head_pop_view. Both inflate overloads hand the
 * new root to bind. bind can also be called directly on a view inflated elsewhere, and it returns
 * a holder only when both children are found.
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

public final class BaseWebBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView headPopView;

  public BaseWebBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView headPopView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headPopView = headPopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the result is detached and carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the explicit addView below is the only attach step,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.t3.adriver.R.layout.activity_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Lookups run in field order and stop at the first null, so if both views are missing the
    // message names fragment_container.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.head_pop_view;
      TextView headPopView = ViewBindings.findChildViewById(rootView, id);
      if (headPopView == null) {
        break missingId;
      }

      return new BaseWebBinding((RelativeLayout) rootView, fragmentContainer, headPopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
