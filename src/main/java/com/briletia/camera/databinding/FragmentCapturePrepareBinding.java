/*
 * Holds the views of the fragment_capture_prepare layout: two ImageViews, an image container,
 * three tip LinearLayouts and several TextViews, plus a Guideline and one TextView that may be
 * absent. inflate builds the layout and passes its root to bind. bind looks up children in a fixed
 * order and breaks to a NullPointerException carrying the resource name of the first required view
 * that is missing. The two optional views are looked up without a check, so their fields can hold
 * null and callers must test them before use.
 */
package com.briletia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.camera.R;

public final class FragmentCapturePrepareBinding implements ViewBinding {
  /**
   * rootView is typed as a plain View, not a layout class, so bind takes whatever root the layout
   * has and needs no cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Filled by an unchecked lookup in bind, so callers must test it for null before touching it.
   */
  @Nullable
  public final Guideline guideDivider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  /**
   * llImage is typed as View, so the lookup accepts any view with the ll_image id, whatever its
   * class.
   */
  @NonNull
  public final View llImage;

  @NonNull
  public final LinearLayout llTip1;

  @NonNull
  public final LinearLayout llTip2;

  @NonNull
  public final LinearLayout llTip3;

  @NonNull
  public final TextView tvAgreeOrder;

  /**
   * Unlike the required TextViews around it, this field is set without a null check and must be
   * tested before use.
   */
  @Nullable
  public final TextView tvCameraTips;

  @NonNull
  public final TextView tvImageType;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip21;

  @NonNull
  public final TextView tvTip22;

  @NonNull
  public final TextView tvTip31;

  @NonNull
  public final TextView tvTip32;

  @NonNull
  public final TextView tvUploadImage;

  private FragmentCapturePrepareBinding(@NonNull View rootView, @Nullable Guideline guideDivider,
      @NonNull ImageView ivBack, @NonNull ImageView ivImage, @NonNull View llImage,
      @NonNull LinearLayout llTip1, @NonNull LinearLayout llTip2, @NonNull LinearLayout llTip3,
      @NonNull TextView tvAgreeOrder, @Nullable TextView tvCameraTips,
      @NonNull TextView tvImageType, @NonNull TextView tvTip1, @NonNull TextView tvTip21,
      @NonNull TextView tvTip22, @NonNull TextView tvTip31, @NonNull TextView tvTip32,
      @NonNull TextView tvUploadImage) {
    this.rootView = rootView;
    this.guideDivider = guideDivider;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.llImage = llImage;
    this.llTip1 = llTip1;
    this.llTip2 = llTip2;
    this.llTip3 = llTip3;
    this.tvAgreeOrder = tvAgreeOrder;
    this.tvCameraTips = tvCameraTips;
    this.tvImageType = tvImageType;
    this.tvTip1 = tvTip1;
    this.tvTip21 = tvTip21;
    this.tvTip22 = tvTip22;
    this.tvTip31 = tvTip31;
    this.tvTip32 = tvTip32;
    this.tvUploadImage = tvUploadImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCapturePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCapturePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching below keeps the inflated root as the view
    // given to bind.
    View root = inflater.inflate(R.layout.fragment_capture_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCapturePrepareBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its id.
    // guideDivider and tvCameraTips are optional and may be null.
    int id;
    missingId: {
      // This lookup leaves id untouched, so a missing guide_divider neither breaks the block nor
      // changes which name the error message reports.
      Guideline guideDivider = ViewBindings.findChildViewById(rootView, R.id.guide_divider);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_image;
      View llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_tip_1;
      LinearLayout llTip1 = ViewBindings.findChildViewById(rootView, id);
      if (llTip1 == null) {
        break missingId;
      }

      id = R.id.ll_tip_2;
      LinearLayout llTip2 = ViewBindings.findChildViewById(rootView, id);
      if (llTip2 == null) {
        break missingId;
      }

      id = R.id.ll_tip_3;
      LinearLayout llTip3 = ViewBindings.findChildViewById(rootView, id);
      if (llTip3 == null) {
        break missingId;
      }

      id = R.id.tv_agree_order;
      TextView tvAgreeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeOrder == null) {
        break missingId;
      }

      // Handled like guide_divider, with no id assignment and no break. If tv_camera_tips is
      // absent, binding still succeeds with tvCameraTips set to null.
      TextView tvCameraTips = ViewBindings.findChildViewById(rootView, R.id.tv_camera_tips);

      id = R.id.tv_image_type;
      TextView tvImageType = ViewBindings.findChildViewById(rootView, id);
      if (tvImageType == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2_1;
      TextView tvTip21 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip21 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2_2;
      TextView tvTip22 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip22 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3_1;
      TextView tvTip31 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip31 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3_2;
      TextView tvTip32 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip32 == null) {
        break missingId;
      }

      // This is the last required check. For example, if only tv_upload_image is missing, id holds
      // tv_upload_image when the block breaks, and that name appears in the exception.
      id = R.id.tv_upload_image;
      TextView tvUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImage == null) {
        break missingId;
      }

      // rootView goes in without a cast because the field is a plain View. The optional views pass
      // through as found, null or not.
      return new FragmentCapturePrepareBinding(rootView, guideDivider, ivBack, ivImage, llImage,
          llTip1, llTip2, llTip3, tvAgreeOrder, tvCameraTips, tvImageType, tvTip1, tvTip21, tvTip22,
          tvTip31, tvTip32, tvUploadImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
