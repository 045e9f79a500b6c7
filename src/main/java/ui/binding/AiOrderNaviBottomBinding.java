/*
 * Inflates the navigation bottom-tips layout and keeps its root, the tip icon and the tip text, so
 * callers can reach them without repeated lookups. Both inflate overloads end in bind. bind looks
 * for each required child under the root and builds the holder only when all of them are present;
 * otherwise it throws, naming the first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class AiOrderNaviBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiorderTips;

  @NonNull
  public final TextView tvAiorderNaviBottomTips;

  public AiOrderNaviBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAiorderTips, @NonNull TextView tvAiorderNaviBottomTips) {
    this.rootView = rootView;
    this.ivAiorderTips = ivAiorderTips;
    this.tvAiorderNaviBottomTips = tvAiorderNaviBottomTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiOrderNaviBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiOrderNaviBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflated root take its layout params from that parent, while false
    // makes inflate return the layout's own root instead of parent. The view is then attached by
    // hand only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_aiorder_navi_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiOrderNaviBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed.
    missingId: {
      id = R.id.iv_aiorder_tips;
      ImageView ivAiorderTips = ViewBindings.findChildViewById(rootView, id);
      if (ivAiorderTips == null) {
        break missingId;
      }

      id = R.id.tv_aiorder_navi_bottom_tips;
      TextView tvAiorderNaviBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiorderNaviBottomTips == null) {
        break missingId;
      }

      return new AiOrderNaviBottomBinding((ConstraintLayout) rootView, ivAiorderTips,
          tvAiorderNaviBottomTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
