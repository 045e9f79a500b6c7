/*
 * Holds the views of the demo_ocr_detect_fragment layout: a TextureView, the OCR SDK's
 * CameraMaskView and OcrDetectTipsView, three ImageButtons and an ImageView. inflate builds the
 * layout and passes its root to bind. bind looks up all seven required children in a fixed order
 * and stops at the first one missing, throwing a NullPointerException with that view's resource
 * name. Every field is final and set once in the private constructor, so a returned instance
 * always holds all seven views.
 */
package com.briletia.camera.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.camera.R;
import com.tencent.ocr.sdk.component.CameraMaskView;
import com.tencent.ocr.sdk.component.OcrDetectTipsView;

public final class DemoOcrDetectFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton albumImageButton;

  @NonNull
  public final TextureView cameraSurfaceView;

  @NonNull
  public final ImageButton lightImageButton;

  @NonNull
  public final CameraMaskView ocrMaskView;

  @NonNull
  public final OcrDetectTipsView ocrTipsTv;

  @NonNull
  public final ImageButton takePictureButton;

  @NonNull
  public final ImageView txyDetectBack;

  private DemoOcrDetectFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton albumImageButton, @NonNull TextureView cameraSurfaceView,
      @NonNull ImageButton lightImageButton, @NonNull CameraMaskView ocrMaskView,
      @NonNull OcrDetectTipsView ocrTipsTv, @NonNull ImageButton takePictureButton,
      @NonNull ImageView txyDetectBack) {
    this.rootView = rootView;
    this.albumImageButton = albumImageButton;
    this.cameraSurfaceView = cameraSurfaceView;
    this.lightImageButton = lightImageButton;
    this.ocrMaskView = ocrMaskView;
    this.ocrTipsTv = ocrTipsTv;
    this.takePictureButton = takePictureButton;
    this.txyDetectBack = txyDetectBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoOcrDetectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoOcrDetectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens below, so the inflated root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.demo_ocr_detect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoOcrDetectFragmentBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its id.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the
    // lookup that failed. For example, if album_image_button is found but camera_surface_view is
    // absent, the message names camera_surface_view.
    missingId: {
      id = R.id.album_image_button;
      ImageButton albumImageButton = ViewBindings.findChildViewById(rootView, id);
      if (albumImageButton == null) {
        break missingId;
      }

      id = R.id.camera_surface_view;
      TextureView cameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.light_image_button;
      ImageButton lightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (lightImageButton == null) {
        break missingId;
      }

      id = R.id.ocr_mask_view;
      CameraMaskView ocrMaskView = ViewBindings.findChildViewById(rootView, id);
      if (ocrMaskView == null) {
        break missingId;
      }

      id = R.id.ocr_tips_tv;
      OcrDetectTipsView ocrTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (ocrTipsTv == null) {
        break missingId;
      }

      id = R.id.take_picture_button;
      ImageButton takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      id = R.id.txy_detect_back;
      ImageView txyDetectBack = ViewBindings.findChildViewById(rootView, id);
      if (txyDetectBack == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new DemoOcrDetectFragmentBinding((RelativeLayout) rootView, albumImageButton,
          cameraSurfaceView, lightImageButton, ocrMaskView, ocrTipsTv, takePictureButton,
          txyDetectBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
