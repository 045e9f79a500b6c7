/*
 * Gives typed access to a banner layout whose top view is itself an ImageBanner, so root and
 * banner hold the same object. Both inflate overloads create the view and pass it to bind, which
 * does the cast; bind can also wrap a view inflated elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.car.driver.home.R;
import com.briletia.lib.view.imagebanner.ImageBanner;

public final class ApplyBannerBinding implements ViewBinding {
  @NonNull
  public final ImageBanner root;

  @NonNull
  public final ImageBanner banner;

  public ApplyBannerBinding(@NonNull ImageBanner root, @NonNull ImageBanner banner) {
    this.root = root;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ImageBanner getRoot() {
    return root;
  }

  @NonNull
  public static ApplyBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it, while
    // attaching happens only through addView below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.view_apply_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyBannerBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time; without this check a null would cast cleanly and
    // the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the banner
    ImageBanner banner = (ImageBanner) rootView;

    return new ApplyBannerBinding(banner, banner);
  }
}
