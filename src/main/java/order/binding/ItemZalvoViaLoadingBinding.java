/*
 * Wraps item_order_detect_loading_layout, whose LinearLayoutCompat root holds one required
 * ImageView, detection_loading_iv.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ItemZalvoViaLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView detectionLoadingIv;

  public ItemZalvoViaLoadingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView detectionLoadingIv) {
    this.rootView = rootView;
    this.detectionLoadingIv = detectionLoadingIv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZalvoViaLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the throw below is reached only when detection_loading_iv is absent
    // under the root.
    missingId: {
      id = R.id.detection_loading_iv;
      ImageView detectionLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (detectionLoadingIv == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat. Any other root class fails this cast even though
      // the image was found.
      return new ItemZalvoViaLoadingBinding((LinearLayoutCompat) rootView, detectionLoadingIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemZalvoViaLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZalvoViaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is added by hand afterwards. This
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_detect_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
