/*
 * Inflates a single-image layout with a FrameLayout root and keeps the image view found under
 * iv_resource_pic. bind returns a holder when that one child exists and otherwise throws, naming
 * it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ImgAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivResourcePic;

  public ImgAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivResourcePic) {
    this.rootView = rootView;
    this.ivResourcePic = ivResourcePic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is not attached during inflation, so the returned view is the FrameLayout root that
    // bind casts. attachToParent true adds it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_img_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_resource_pic;
      ImageView ivResourcePic = ViewBindings.findChildViewById(rootView, id);
      if (ivResourcePic == null) {
        break missingId;
      }

      return new ImgAdBinding((FrameLayout) rootView, ivResourcePic);
    }
    // Reached only by the break above, so id is always iv_resource_pic here. A root that is not a
    // FrameLayout never gets this far; it fails earlier at the cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
