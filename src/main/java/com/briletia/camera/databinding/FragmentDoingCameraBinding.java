/*
 * Binds the camera capture layout, rooted in a RelativeLayout, to typed references: three images,
 * the mask overlay, the camera surface view and the title tip. inflate builds the tree from the
 * layout resource and passes its root to bind. bind fills all six view fields or throws, naming
 * the view it could not find, so no view field is null in a returned binding.
 */
package com.briletia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.camera.R;
import com.briletia.camera.camera.CameraSurfaceView;
import com.briletia.camera.take.MaskLayerLandPreView;

public final class FragmentDoingCameraBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot returns it without callers casting. The cast is done once
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView layoutCapture;

  @NonNull
  public final ImageView layoutSwitchCamera;

  @NonNull
  public final MaskLayerLandPreView maskPreview;

  @NonNull
  public final CameraSurfaceView preSurfaceview;

  @NonNull
  public final TextView tvTitleTip;

  private FragmentDoingCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView layoutCapture, @NonNull ImageView layoutSwitchCamera,
      @NonNull MaskLayerLandPreView maskPreview, @NonNull CameraSurfaceView preSurfaceview,
      @NonNull TextView tvTitleTip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutCapture = layoutCapture;
    this.layoutSwitchCamera = layoutSwitchCamera;
    this.maskPreview = maskPreview;
    this.preSurfaceview = preSurfaceview;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoingCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static FragmentDoingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent only as the source of layout params. inflate then returns
    // the layout root, which bind expects, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_doing_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoingCameraBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_capture;
      ImageView layoutCapture = ViewBindings.findChildViewById(rootView, id);
      if (layoutCapture == null) {
        break missingId;
      }

      id = R.id.layout_switch_camera;
      ImageView layoutSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchCamera == null) {
        break missingId;
      }

      id = R.id.mask_preview;
      // The generic lookup result is assigned straight to MaskLayerLandPreView. A view of a
      // different type under mask_preview would throw a ClassCastException here.
      MaskLayerLandPreView maskPreview = ViewBindings.findChildViewById(rootView, id);
      if (maskPreview == null) {
        break missingId;
      }

      id = R.id.pre_surfaceview;
      CameraSurfaceView preSurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (preSurfaceview == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast then throws a ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new FragmentDoingCameraBinding((RelativeLayout) rootView, ivBack, layoutCapture,
          layoutSwitchCamera, maskPreview, preSurfaceview, tvTitleTip);
    }
    // id holds the ID of the lookup that returned null. For example, a missing
    // layout_switch_camera is reported by name, and mask_preview, pre_surfaceview and tv_title_tip
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
