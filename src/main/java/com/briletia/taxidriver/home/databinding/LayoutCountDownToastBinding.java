/*
 * View binding for the count-down toast layout: a LinearLayout root with one TextView. bind looks
 * up that TextView and wraps it with the root, throwing if it is absent. inflate builds the
 * layout, optionally attaches it, and binds it.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

@SuppressWarnings("ConstantConditions")
public final class LayoutCountDownToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countDownToast;

  private LayoutCountDownToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countDownToast) {
    this.rootView = rootView;
    this.countDownToast = countDownToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountDownToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountDownToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding wraps the layout's own LinearLayout; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_count_down_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountDownToastBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvCountDownToast;
      TextView countDownToast = rootView.findViewById(id);
      if (countDownToast == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other type throws ClassCastException here, after
      // the child has already been found.
      return new LayoutCountDownToastBinding((LinearLayout) rootView, countDownToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
