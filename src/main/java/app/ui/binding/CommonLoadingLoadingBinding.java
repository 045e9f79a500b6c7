/*
 * Binds common_loading_loading, a LinearLayout root with one ImageView child under iv_loading.
 * inflate builds the tree and bind resolves the image by ID. bind then constructs the binding, or
 * throws a NullPointerException naming the ID when the image is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

/** A view binding for {@code common_loading_loading.xml} layout. */
public final class CommonLoadingLoadingBinding implements ViewBinding {
  /** The root view of the layout. */
  @NonNull
  public final LinearLayout root;

  /** The identifier {@code iv_loading}. */
  @NonNull
  public final ImageView ivLoading;

  public CommonLoadingLoadingBinding(@NonNull LinearLayout root, @NonNull ImageView ivLoading) {
    this.root = root;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonLoadingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's XML layout parameters are not applied until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_loading_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, iv_loading is the only ID that can ever reach the error path below.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CommonLoadingLoadingBinding((LinearLayout) rootView, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
