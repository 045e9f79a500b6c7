/*
 * Binds the activity_pdf layout's root RelativeLayout and ten child views to typed final fields,
 * so callers avoid repeated lookups. Callers either use inflate, which builds the view tree and
 * then delegates to bind, or call bind on a tree they already hold. bind resolves each id in a
 * fixed order and returns an instance only when every view exists. Otherwise it throws, naming the
 * first id that failed. The fields are set once in the private constructor and never change
 * afterward.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.briletia.lib.view.HeadView;
import com.briletia.taxidriver.home.R;

public final class ActivityPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView ivWatermarkBg;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rlProgress;

  @NonNull
  public final TextView tvClassHint;

  @NonNull
  public final TextView tvNextPage;

  @NonNull
  public final TextView tvProgressTips;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null; the
   * root is kept private and exposed only through getRoot.
   */
  private ActivityPdfBinding(@NonNull RelativeLayout rootView, @NonNull HeadView headView,
      @NonNull ImageView ivWatermarkBg, @NonNull ImageView ivZoomIn, @NonNull ImageView ivZoomOut,
      @NonNull PDFView pdfview, @NonNull ProgressBar progressbar,
      @NonNull ConstraintLayout rlProgress, @NonNull TextView tvClassHint,
      @NonNull TextView tvNextPage, @NonNull TextView tvProgressTips) {
    this.rootView = rootView;
    this.headView = headView;
    this.ivWatermarkBg = ivWatermarkBg;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.pdfView = pdfview;
    this.progressBar = progressbar;
    this.rlProgress = rlProgress;
    this.tvClassHint = tvClassHint;
    this.tvNextPage = tvNextPage;
    this.tvProgressTips = tvProgressTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout params for the root
    // without adding it; attaching is done by hand below, and attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs against the freshly built tree, so a layout that lacks one of the ids fails right
    // here rather than later.
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the exception. For example, if iv_zoom_out is absent, three lookups succeed, id
    // is left as R.id.iv_zoom_out, and the fourth check breaks.
    missingId: {
      id = R.id.head_view;
      HeadView headView = rootView.findViewById(id);
      if (headView == null) {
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

      id = R.id.pdfview;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      ConstraintLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_class_hint;
      TextView tvClassHint = rootView.findViewById(id);
      if (tvClassHint == null) {
        break missingId;
      }

      id = R.id.tv_next_page;
      TextView tvNextPage = rootView.findViewById(id);
      if (tvNextPage == null) {
        break missingId;
      }

      id = R.id.tv_progress_tips;
      TextView tvProgressTips = rootView.findViewById(id);
      if (tvProgressTips == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new ActivityPdfBinding((RelativeLayout) rootView, headView, ivWatermarkBg, ivZoomIn,
          ivZoomOut, pdfView, progressBar, rlProgress, tvClassHint, tvNextPage, tvProgressTips);
    }
    // getResourceName gives the full name in package:id/entry form, ending in id/iv_zoom_out in
    // the example above, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
