/*
 * Gives typed access to the activity_dispatch_task layout, whose root is a FrameLayout and which
 * has no child views to look up. inflate builds the view tree from the layout and passes it to
 * bind, which wraps it.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.car.driver.orderlib.R;

public final class ActivityDispatchTaskBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootAlias;

  public ActivityDispatchTaskBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatchTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so attaching is left to addView below; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_dispatch_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchTaskBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is itself the FrameLayout, so rootView and rootAlias end up as the same
    // object; a root of any other type fails this cast.
    FrameLayout rootAlias = (FrameLayout) rootView;

    return new ActivityDispatchTaskBinding(rootAlias, rootAlias);
  }
}
