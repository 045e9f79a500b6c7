/*
 * Binds the fragment_leave_list layout, whose only bound view is its FrameLayout root, so bind
 * checks nothing but the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.t3.adriver.R;

public final class FragmentLeaveListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentLeaveListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_leave_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaveListBinding bind(@NonNull View rootView) {
    // With no children to resolve, this null check is the only validation. Without it, a null root
    // would pass the cast and produce a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is some other view type.
    return new FragmentLeaveListBinding((FrameLayout) rootView);
  }
}
