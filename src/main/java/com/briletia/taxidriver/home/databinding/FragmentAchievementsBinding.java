/*
 * View binding for fragment_achievements, whose root is a LinearLayout and which exposes no child
 * views. inflate always inflates with attachToRoot false, adds the root to the parent itself when
 * asked, and then passes it to bind. bind only rejects a null root and casts it, so a root of
 * another type fails with ClassCastException.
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

import java.util.Objects;

public final class FragmentAchievementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentAchievementsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_achievements, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementsBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new FragmentAchievementsBinding((LinearLayout) rootView);
  }
}
