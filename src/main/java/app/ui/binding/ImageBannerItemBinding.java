/*
 * Binds image_banner_item_image, whose root is itself an ImageView with no children to look up.
 * The binding therefore holds only that root, and bind performs no ID lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.t3.car.driver.base.lib.R;

/** A view binding for {@code image_banner_item_image.xml} layout. */
public final class ImageBannerItemBinding implements ViewBinding {
  /** The root view of the layout. */
  @NonNull
  public final ImageView root;

  public ImageBannerItemBinding(@NonNull ImageView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static ImageBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_banner_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBannerItemBinding bind(@NonNull View rootView) {
    // Without any lookup that could fail, this check is the only validation. A null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be an ImageView. Any other view type throws
    // ClassCastException.
    return new ImageBannerItemBinding((ImageView) rootView);
  }
}
