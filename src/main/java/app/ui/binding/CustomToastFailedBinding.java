/*
 * Binds custom_toast_failed, a RelativeLayout root with one TextView. The TextView is looked up
 * under the platform ID android.R.id.message rather than an app ID, so the layout must declare it
 * with that framework ID. If it is absent, bind throws a NullPointerException naming the ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

/** A view binding for {@code custom_toast_failed.xml} layout. */
public final class CustomToastFailedBinding implements ViewBinding {
  /** The root view of the layout. */
  @NonNull
  public final RelativeLayout root;

  /** The identifier {@code message}. */
  @NonNull
  public final TextView message;

  public CustomToastFailedBinding(@NonNull RelativeLayout root, @NonNull TextView message) {
    this.root = root;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomToastFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toast_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID comes from the framework's namespace, so when the lookup fails, getResourceName
      // below yields a name in the android package.
      id = android.R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout. Any other root type throws
      // ClassCastException.
      return new CustomToastFailedBinding((RelativeLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
