/*
 * View binding for fragment_main_home_activity_ad that holds a Banner child and the LinearLayout
 * root, which is also exposed as llActivityAd. inflate inflates unattached, optionally adds the
 * root to the parent, and then binds. bind looks up the banner by R.id.banner and throws
 * NullPointerException naming that ID when it is absent.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;
import com.youth.banner.Banner;

public final class FragmentMainHomeActivityAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llActivityAd;

  private FragmentMainHomeActivityAdBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout llActivityAd) {
    this.rootView = rootView;
    this.banner = banner;
    this.llActivityAd = llActivityAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_home_activity_ad, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeActivityAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // llActivityAd is the root cast again, so it needs no lookup and cannot be missing.
      LinearLayout llActivityAd = (LinearLayout) rootView;

      return new FragmentMainHomeActivityAdBinding((LinearLayout) rootView, banner, llActivityAd);
    }
    // Only the banner lookup can break out of the block, so the message always names R.id.banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
