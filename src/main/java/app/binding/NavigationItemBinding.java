/*
 * Holds typed references into the navigation_item layout: a FrameLayout root, an ImageView iv_go
 * and three TextViews for tv_address, tv_distance_tip and tv_name. Each inflate overload produces
 * a root and passes it to bind. bind requires all four children and raises a NullPointerException
 * naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class NavigationItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistanceTip;

  @NonNull
  public final TextView tvName;

  public NavigationItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGo,
      @NonNull TextView tvAddress, @NonNull TextView tvDistanceTip, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.tvAddress = tvAddress;
    this.tvDistanceTip = tvDistanceTip;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to inflate while keeping attach false lets the root pick up the parent's
    // layout params without being added to it. Only attachToParent true adds the view, and then
    // parent must not be null.
    View root = inflater.inflate(com.t3.adriver.R.layout.navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // The checks run in the order iv_go, tv_address, tv_distance_tip, tv_name. A layout missing
    // both tv_address and tv_name reports only tv_address, because the first break ends the
    // search.
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance_tip;
      TextView tvDistanceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this binding only accepts a navigation_item tree with
      // that root type.
      return new NavigationItemBinding((FrameLayout) rootView, ivGo, tvAddress, tvDistanceTip,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
