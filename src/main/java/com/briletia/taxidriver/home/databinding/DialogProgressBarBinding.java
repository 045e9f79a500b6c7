/*
 * Wraps the dialog_progress_bar layout, a LinearLayout root holding one CircleProgressView.
 * Control goes from inflate to bind to the private constructor. bind throws a NullPointerException
 * naming circle_progress_normal if that id is missing, and throws ClassCastException if the root
 * is not a LinearLayout.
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
import com.white.progressview.CircleProgressView;

public final class DialogProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressView circleProgressNormal;

  private DialogProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressView circleProgressNormal) {
    this.rootView = rootView;
    this.circleProgressNormal = circleProgressNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; attaching is done separately below, so the
    // returned root is the inflated view itself.
    View root = inflater.inflate(R.layout.dialog_progress_bar, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but the parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.circle_progress_normal;
      CircleProgressView circleProgressNormal = rootView.findViewById(id);
      if (circleProgressNormal == null) {
        break missingId;
      }

      // Reached only once the progress view is found; the cast then requires the root to be a
      // LinearLayout.
      return new DialogProgressBarBinding((LinearLayout) rootView, circleProgressNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
