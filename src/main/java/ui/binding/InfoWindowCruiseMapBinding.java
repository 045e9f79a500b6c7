/*
 * Holds typed references to the eight child views of an info-window layout with a LinearLayout
 * root. Callers either inflate the layout, which funnels into bind, or call bind on a root they
 * already have. bind looks up each child under the root in turn and either returns a binding with
 * every field filled or throws, so a binding built this way never holds a missing view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class InfoWindowCruiseMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fenceTipsIv;

  @NonNull
  public final ImageView topTipsIv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout fenceInfoMidLayout;

  @NonNull
  public final LinearLayout fenceInfoTopLayout;

  @NonNull
  public final AppCompatTextView countDownTv;

  @NonNull
  public final AppCompatTextView fenceTitleTv;

  @NonNull
  public final TextView topTitleTv;

  /**
   * Stores the references without checking them; bind is the path that guarantees they are present
   * and of the declared types.
   */
  public InfoWindowCruiseMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView fenceTipsIv,
      @NonNull ImageView topTipsIv, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout fenceInfoMidLayout, @NonNull LinearLayout fenceInfoTopLayout,
      @NonNull AppCompatTextView countDownTv, @NonNull AppCompatTextView fenceTitleTv,
      @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.fenceTipsIv = fenceTipsIv;
    this.topTipsIv = topTipsIv;
    this.contentLayout = contentLayout;
    this.fenceInfoMidLayout = fenceInfoMidLayout;
    this.fenceInfoTopLayout = fenceInfoTopLayout;
    this.countDownTv = countDownTv;
    this.fenceTitleTv = fenceTitleTv;
    this.topTitleTv = topTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowCruiseMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowCruiseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that suit it; attaching is
    // done by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_info_window_cruise_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowCruiseMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing the exception names
      // the earliest one, for example iv_fence_tips ahead of tv_top_title.
      id = R.id.iv_fence_tips;
      // findChildViewById searches the views beneath rootView, and assigning its generic result to
      // ImageView adds a cast, so a view with this id but another class throws ClassCastException
      // instead of breaking out.
      ImageView fenceTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (fenceTipsIv == null) {
        break missingId;
      }

      id = R.id.iv_top_tips;
      ImageView topTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (topTipsIv == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_fence_info_mid;
      LinearLayout fenceInfoMidLayout = ViewBindings.findChildViewById(rootView, id);
      if (fenceInfoMidLayout == null) {
        break missingId;
      }

      id = R.id.ll_fence_info_top;
      LinearLayout fenceInfoTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (fenceInfoTopLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.tv_fence_title;
      AppCompatTextView fenceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fenceTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new InfoWindowCruiseMapBinding((LinearLayout) rootView, fenceTipsIv, topTipsIv,
          contentLayout, fenceInfoMidLayout, fenceInfoTopLayout, countDownTv, fenceTitleTv,
          topTitleTv);
    }
    // Turns the int id left by the break back into its resource name, so if only tv_count_down is
    // absent the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
