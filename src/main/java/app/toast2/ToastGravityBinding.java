/*
 * Wraps the gravity toast layout, a LinearLayout root holding one message text view, in a typed
 * holder; inflate builds the tree and bind finds the message view or throws.
 */
package app.toast2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melberen.common.R;

public final class ToastGravityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView message;

  public ToastGravityBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastGravityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastGravityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the imported R class, while the child ID below is the platform's.
    // parent only shapes layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toast_gravity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastGravityBinding bind(@NonNull View rootView) {
    // A missing view records its ID and leaves the block to report it.
    int id;
    missingId: {
      // The child uses the framework ID android.R.id.message, so getResourceName reports a missing
      // one as android:id/message.
      TextView message = ViewBindings.findChildViewById(rootView, android.R.id.message);
      if (message == null) {
        id = android.R.id.message;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ToastGravityBinding((LinearLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
