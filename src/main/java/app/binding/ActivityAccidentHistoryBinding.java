/*
 * Builds a typed holder for the accident history layout: inflate creates the view tree and hands
 * it to bind, which looks up the fragment container, head view and watermark image by ID and
 * stores them in final fields. Construction either succeeds with every child found or throws, so
 * callers never get a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

public final class ActivityAccidentHistoryBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it, so it is what a caller
   * sets as content or adds to a parent.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView ivWatermarkBg;

  public ActivityAccidentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull HeadView headView,
      @NonNull ImageView ivWatermarkBg) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headView = headView;
    this.ivWatermarkBg = ivWatermarkBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccidentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccidentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_accident_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccidentHistoryBinding bind(@NonNull View rootView) {
    // A missing view records its ID and leaves the block to report it.
    int id;
    // Lookups run in field order and stop at the first absent view, so only one missing ID is
    // reported even when several are absent.
    missingId: {
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        id = R.id.fragment_container;
        break missingId;
      }

      HeadView headView = ViewBindings.findChildViewById(rootView, R.id.head_view);
      if (headView == null) {
        id = R.id.head_view;
        break missingId;
      }

      ImageView ivWatermarkBg = ViewBindings.findChildViewById(rootView, R.id.iv_watermark_bg);
      if (ivWatermarkBg == null) {
        id = R.id.iv_watermark_bg;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // three children were found.
      return new ActivityAccidentHistoryBinding((RelativeLayout) rootView, fragmentContainer,
          headView, ivWatermarkBg);
    }
    // getResourceName turns the numeric ID into its package:type/name string, so a missing head
    // view gives a message ending in id/head_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
