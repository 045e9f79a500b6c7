/*
 * Holds typed access to R.layout.view_info_window_relay: its LinearLayout root and a single
 * AppCompatTextView. inflate creates the tree and bind looks up tv_distance_time, returning a
 * filled instance or throwing a NullPointerException naming that ID when it is missing.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ViewInfoWindowRelayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView tvDistanceTime;

  public ViewInfoWindowRelayBinding(@NonNull LinearLayout root,
      @NonNull AppCompatTextView tvDistanceTime) {
    this.root = root;
    this.tvDistanceTime = tvDistanceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewInfoWindowRelayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a standalone root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoWindowRelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so inflate never adds the view itself; attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_info_window_relay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoWindowRelayBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup: id holds R.id.tv_distance_time so a failed check can name it in the
    // exception.
    missingId: {
      id = R.id.tv_distance_time;
      AppCompatTextView tvDistanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewInfoWindowRelayBinding((LinearLayout) rootView, tvDistanceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
