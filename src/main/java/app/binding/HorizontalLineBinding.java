/*
 * Holds the bare root view of layout_horizontal_line, which has no child ids to look up, so bind
 * only checks the root and wraps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.t3.adriver.R;

public final class HorizontalLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public HorizontalLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(com.t3.adriver.R.layout.layout_horizontal_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalLineBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a NullPointerException whose message is
    // rootView, instead of producing a holder with a null field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HorizontalLineBinding(rootView);
  }
}
