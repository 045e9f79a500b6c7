/*
 * Holds the views of the demo_ocr_detect_hor_fragment layout: a TextureView, the OCR SDK's
 * CameraMaskView and OcrDetectTipsView, three ImageButtons, an ImageView and a TextView, eight
 * required children in all. inflate builds the layout and hands the root to bind. bind checks each
 * child in a fixed order and throws a NullPointerException naming the first one missing, so a
 * returned instance holds all eight views. Each field is final and set once by the private
 * constructor.
 */
package com.briletia.camera.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.camera.R;
import com.tencent.ocr.sdk.component.CameraMaskView;
import com.tencent.ocr.sdk.component.OcrDetectTipsView;

public final class DemoOcrDetectHorFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton albumImageButtonLand;

  @NonNull
  public final TextureView cameraSurfaceLandView;

  /**
   * customTitleOcr is the only TextView in this binding; DemoOcrDetectFragmentBinding has no
   * matching field.
   */
  @NonNull
  public final TextView customTitleOcr;

  @NonNull
  public final CameraMaskView ocrHorMaskView;

  @NonNull
  public final OcrDetectTipsView ocrTipsTvLand;

  @NonNull
  public final ImageButton takePictureButtonLand;

  @NonNull
  public final ImageView txyLandBackActionBtn;

  @NonNull
  public final ImageButton txyOcrLightOffLand;

  /**
   * Reached only from bind once all eight lookups succeed. Because the fields are final, the bound
   * views cannot be swapped afterwards.
   */
  private DemoOcrDetectHorFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton albumImageButtonLand, @NonNull TextureView cameraSurfaceLandView,
      @NonNull TextView customTitleOcr, @NonNull CameraMaskView ocrHorMaskView,
      @NonNull OcrDetectTipsView ocrTipsTvLand, @NonNull ImageButton takePictureButtonLand,
      @NonNull ImageView txyLandBackActionBtn, @NonNull ImageButton txyOcrLightOffLand) {
    this.rootView = rootView;
    this.albumImageButtonLand = albumImageButtonLand;
    this.cameraSurfaceLandView = cameraSurfaceLandView;
    this.customTitleOcr = customTitleOcr;
    this.ocrHorMaskView = ocrHorMaskView;
    this.ocrTipsTvLand = ocrTipsTvLand;
    this.takePictureButtonLand = takePictureButtonLand;
    this.txyLandBackActionBtn = txyLandBackActionBtn;
    this.txyOcrLightOffLand = txyOcrLightOffLand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoOcrDetectHorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the root is built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoOcrDetectHorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching afterwards keeps the inflated root,
    // not the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.demo_ocr_detect_hor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoOcrDetectHorFragmentBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its id.
    int id;
    // Suppose every lookup up to custom_title_ocr succeeds and ocr_hor_mask_view fails. The break
    // then leaves the block with id set to ocr_hor_mask_view, and that name goes into the
    // exception message.
    missingId: {
      id = R.id.album_image_button_land;
      ImageButton albumImageButtonLand = ViewBindings.findChildViewById(rootView, id);
      if (albumImageButtonLand == null) {
        break missingId;
      }

      id = R.id.camera_surface_land_view;
      TextureView cameraSurfaceLandView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceLandView == null) {
        break missingId;
      }

      id = R.id.custom_title_ocr;
      TextView customTitleOcr = ViewBindings.findChildViewById(rootView, id);
      if (customTitleOcr == null) {
        break missingId;
      }

      id = R.id.ocr_hor_mask_view;
      CameraMaskView ocrHorMaskView = ViewBindings.findChildViewById(rootView, id);
      if (ocrHorMaskView == null) {
        break missingId;
      }

      id = R.id.ocr_tips_tv_land;
      OcrDetectTipsView ocrTipsTvLand = ViewBindings.findChildViewById(rootView, id);
      if (ocrTipsTvLand == null) {
        break missingId;
      }

      id = R.id.take_picture_button_land;
      ImageButton takePictureButtonLand = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButtonLand == null) {
        break missingId;
      }

      id = R.id.txy_land_back_action_btn;
      ImageView txyLandBackActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (txyLandBackActionBtn == null) {
        break missingId;
      }

      // This is the last check; passing it means all eight views exist and the constructor call
      // below can run.
      id = R.id.txy_ocr_light_off_land;
      ImageButton txyOcrLightOffLand = ViewBindings.findChildViewById(rootView, id);
      if (txyOcrLightOffLand == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws a
      // ClassCastException.
      return new DemoOcrDetectHorFragmentBinding((RelativeLayout) rootView, albumImageButtonLand,
          cameraSurfaceLandView, customTitleOcr, ocrHorMaskView, ocrTipsTvLand,
          takePictureButtonLand, txyLandBackActionBtn, txyOcrLightOffLand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
