/*
 * Gives typed access to the activity_study_image layout: a RelativeLayout root holding a
 * PhotoView, a HeadView, three ImageViews and a ConstraintLayout. inflate builds the tree and
 * hands it to bind, while bind alone maps a tree built elsewhere. Both return a binding only when
 * all six ids are found.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.briletia.lib.view.HeadView;
import com.briletia.taxidriver.home.R;

public final class ActivityStudyImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final PhotoView ivImage;

  @NonNull
  public final ImageView ivWatermarkBg;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final ConstraintLayout rlProgress;

  private ActivityStudyImageBinding(@NonNull RelativeLayout rootView, @NonNull HeadView headView,
      @NonNull PhotoView ivImage, @NonNull ImageView ivWatermarkBg, @NonNull ImageView ivZoomIn,
      @NonNull ImageView ivZoomOut, @NonNull ConstraintLayout rlProgress) {
    this.rootView = rootView;
    this.headView = headView;
    this.ivImage = ivImage;
    this.ivWatermarkBg = ivWatermarkBg;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; parent only shapes the root's
    // layout params, and the manual addView below requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_study_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. With iv_image absent, head_view
    // resolves, id becomes R.id.iv_image, and control leaves the block without building a binding.
    missingId: {
      id = R.id.head_view;
      HeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The generic findViewById result is cast to PhotoView at this assignment, so a view with
      // this id of an unrelated class fails with ClassCastException instead of the missing-view
      // error.
      PhotoView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_watermark_bg;
      ImageView ivWatermarkBg = rootView.findViewById(id);
      if (ivWatermarkBg == null) {
        break missingId;
      }

      id = R.id.iv_zoom_in;
      ImageView ivZoomIn = rootView.findViewById(id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.iv_zoom_out;
      ImageView ivZoomOut = rootView.findViewById(id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      ConstraintLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException
      // here after all six lookups have passed.
      return new ActivityStudyImageBinding((RelativeLayout) rootView, headView, ivImage,
          ivWatermarkBg, ivZoomIn, ivZoomOut, rlProgress);
    }
    // Reached only after a break, when id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
