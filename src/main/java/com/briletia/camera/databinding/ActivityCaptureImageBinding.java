/*
 * Holds the views of the activity_capture_image layout. inflate builds the layout and hands its
 * root to bind, which finds the fragment_camera container and returns an instance exposing that
 * container together with the RelativeLayout root.
 */
package com.briletia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.camera.R;

public final class ActivityCaptureImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentCamera;

  private ActivityCaptureImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentCamera) {
    this.rootView = rootView;
    this.fragmentCamera = fragmentCamera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so the root receives matching layout params, but it attaches
    // nothing. Adding the root below keeps the inflated root, not the parent, as the value passed
    // to bind.
    View root = inflater.inflate(R.layout.activity_capture_image, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureImageBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its id.
    int id;
    missingId: {
      id = R.id.fragment_camera;
      FrameLayout fragmentCamera = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCamera == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws a
      // ClassCastException.
      return new ActivityCaptureImageBinding((RelativeLayout) rootView, fragmentCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
