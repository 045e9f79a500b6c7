/*
 * View binding whose content is inflated straight into a caller-supplied parent, which then
 * becomes the binding's root. bind finds the anchor ImageView and the drawer container FrameLayout
 * beneath that root.
 */
package app.drawer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.uilib.R;

public final class DrawerViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView anchorImage;

  @NonNull
  public final FrameLayout drawerContainer;

  public DrawerViewBinding(@NonNull View rootView, @NonNull ImageView anchorImage,
      @NonNull FrameLayout drawerContainer) {
    this.rootView = rootView;
    this.anchorImage = anchorImage;
    this.drawerContainer = drawerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and used as the root. A null parent
    // is rejected before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to a non-null parent, so the children land
    // inside parent and bind searches parent rather than the returned view.
    inflater.inflate(R.layout.drawer_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DrawerViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // The anchor image is checked first, then the container; the first one missing is the id named
    // in the exception.
    missingId: {
      id = R.id.iv_anchor;
      ImageView anchorImage = ViewBindings.findChildViewById(rootView, id);
      if (anchorImage == null) {
        break missingId;
      }

      id = R.id.vs_drawer_container;
      FrameLayout drawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerContainer == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any parent type works without a cast.
      return new DrawerViewBinding(rootView, anchorImage, drawerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
