/*
 * Binds the capture preview layout to typed view references. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds each child by ID and either returns a
 * binding holding them all or throws, naming a required view it could not find. The root is kept
 * as a plain View, so no cast is made on it and any root type is accepted.
 */
package com.briletia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.camera.R;

public final class FragmentCapturePreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Kept as View so bind needs no cast on the root.
   */
  @NonNull
  private final View rootView;

  /**
   * The only field that may be null: bind stores whatever the guide_divider lookup returns without
   * checking it.
   */
  @Nullable
  public final Guideline guideDivider;

  @NonNull
  public final ImageView ivEndBack;

  @NonNull
  public final ImageView ivEndImage;

  @NonNull
  public final TextView tvEndConfirmUse;

  @NonNull
  public final TextView tvEndRetry;

  @NonNull
  public final TextView tvEndSubTitle;

  @NonNull
  public final TextView tvEndTitle;

  @NonNull
  public final TextView tvImageType;

  private FragmentCapturePreviewBinding(@NonNull View rootView, @Nullable Guideline guideDivider,
      @NonNull ImageView ivEndBack, @NonNull ImageView ivEndImage,
      @NonNull TextView tvEndConfirmUse, @NonNull TextView tvEndRetry,
      @NonNull TextView tvEndSubTitle, @NonNull TextView tvEndTitle,
      @NonNull TextView tvImageType) {
    this.rootView = rootView;
    this.guideDivider = guideDivider;
    this.ivEndBack = ivEndBack;
    this.ivEndImage = ivEndImage;
    this.tvEndConfirmUse = tvEndConfirmUse;
    this.tvEndRetry = tvEndRetry;
    this.tvEndSubTitle = tvEndSubTitle;
    this.tvEndTitle = tvEndTitle;
    this.tvImageType = tvImageType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCapturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added to it
   * with addView.
   */
  @NonNull
  public static FragmentCapturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without adding the view.
    // The return value is then the layout root itself, which bind needs, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_capture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCapturePreviewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The guideline is fetched before id is first assigned and is never checked, so its absence
      // cannot raise the missing-view error and only leaves guideDivider null.
      Guideline guideDivider = ViewBindings.findChildViewById(rootView, R.id.guide_divider);
      id = R.id.iv_end_back;
      ImageView ivEndBack = ViewBindings.findChildViewById(rootView, id);
      if (ivEndBack == null) {
        break missingId;
      }

      id = R.id.iv_end_image;
      ImageView ivEndImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEndImage == null) {
        break missingId;
      }

      id = R.id.tv_end_confirm_use;
      TextView tvEndConfirmUse = ViewBindings.findChildViewById(rootView, id);
      if (tvEndConfirmUse == null) {
        break missingId;
      }

      id = R.id.tv_end_retry;
      TextView tvEndRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvEndRetry == null) {
        break missingId;
      }

      id = R.id.tv_end_sub_title;
      TextView tvEndSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_title;
      TextView tvEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTitle == null) {
        break missingId;
      }

      id = R.id.tv_image_type;
      TextView tvImageType = ViewBindings.findChildViewById(rootView, id);
      if (tvImageType == null) {
        break missingId;
      }

      return new FragmentCapturePreviewBinding(rootView, guideDivider, ivEndBack, ivEndImage,
          tvEndConfirmUse, tvEndRetry, tvEndSubTitle, tvEndTitle, tvImageType);
    }
    // Reached only through a break, so id holds the ID whose lookup just returned null. For
    // example, if iv_end_back is found but iv_end_image is not, the message names iv_end_image and
    // the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
