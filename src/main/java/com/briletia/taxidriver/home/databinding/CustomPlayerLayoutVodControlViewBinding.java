/*
 * Wraps the custom_player_layout_vod_control_view layout, a CoordinatorLayout root with thirteen
 * required child views, in a binding with one final field per view. Construction goes through
 * inflate, which builds the tree and then binds it, or directly through bind for an existing tree.
 * bind looks up the thirteen ids one after another. It either returns a fully populated binding or
 * throws for the first absent id, so a binding never holds a null view.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

public final class CustomPlayerLayoutVodControlViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final ImageView ivSetSpeedClose;

  @NonNull
  public final ImageView ivSpeedSelected;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout layoutSetSpeed;

  /**
   * Declared as a plain View, so the set_speed_space id can sit on any widget class without a cast
   * failure.
   */
  @NonNull
  public final View setSpeedSpace;

  @NonNull
  public final TextView tvBottomProgress;

  @NonNull
  public final TextView tvSetSpeed;

  @NonNull
  public final TextView tvSetSpeed1;

  @NonNull
  public final TextView tvSetSpeed1Half;

  @NonNull
  public final TextView tvSetSpeed2;

  @NonNull
  public final TextView tvSetSpeedTip;

  /**
   * Argument order follows the lookup order in bind; swapping two parameters of the same type,
   * such as two of the TextViews, would still compile but wire the wrong views to the fields.
   */
  private CustomPlayerLayoutVodControlViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ProgressBar bottomProgress,
      @NonNull ImageView ivSetSpeedClose, @NonNull ImageView ivSpeedSelected,
      @NonNull ImageView ivVideoPlay, @NonNull LinearLayout layoutSetSpeed,
      @NonNull View setSpeedSpace, @NonNull TextView tvBottomProgress, @NonNull TextView tvSetSpeed,
      @NonNull TextView tvSetSpeed1, @NonNull TextView tvSetSpeed1Half,
      @NonNull TextView tvSetSpeed2, @NonNull TextView tvSetSpeedTip) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.ivSetSpeedClose = ivSetSpeedClose;
    this.ivSpeedSelected = ivSpeedSelected;
    this.ivVideoPlay = ivVideoPlay;
    this.layoutSetSpeed = layoutSetSpeed;
    this.setSpeedSpace = setSpeedSpace;
    this.tvBottomProgress = tvBottomProgress;
    this.tvSetSpeed = tvSetSpeed;
    this.tvSetSpeed1 = tvSetSpeed1;
    this.tvSetSpeed1Half = tvSetSpeed1Half;
    this.tvSetSpeed2 = tvSetSpeed2;
    this.tvSetSpeedTip = tvSetSpeedTip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerLayoutVodControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlayerLayoutVodControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent still drives the root's layout params, and the
    // attach step happens below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_player_layout_vod_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlayerLayoutVodControlViewBinding bind(@NonNull View rootView) {
    int id;
    // There are thirteen checks, and each sets id before its lookup so that a break leaves the
    // failing id behind. If only tv_set_speed_tip is missing, twelve lookups succeed and the last
    // one breaks out with id equal to R.id.tv_set_speed_tip.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.iv_set_speed_close;
      ImageView ivSetSpeedClose = rootView.findViewById(id);
      if (ivSetSpeedClose == null) {
        break missingId;
      }

      id = R.id.iv_speed_selected;
      ImageView ivSpeedSelected = rootView.findViewById(id);
      if (ivSpeedSelected == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.layout_set_speed;
      LinearLayout layoutSetSpeed = rootView.findViewById(id);
      if (layoutSetSpeed == null) {
        break missingId;
      }

      id = R.id.set_speed_space;
      // Any view type satisfies this lookup, so only an absent id can fail it.
      View setSpeedSpace = rootView.findViewById(id);
      if (setSpeedSpace == null) {
        break missingId;
      }

      id = R.id.tv_bottom_progress;
      TextView tvBottomProgress = rootView.findViewById(id);
      if (tvBottomProgress == null) {
        break missingId;
      }

      id = R.id.tv_set_speed;
      TextView tvSetSpeed = rootView.findViewById(id);
      if (tvSetSpeed == null) {
        break missingId;
      }

      id = R.id.tv_set_speed_1;
      TextView tvSetSpeed1 = rootView.findViewById(id);
      if (tvSetSpeed1 == null) {
        break missingId;
      }

      id = R.id.tv_set_speed_1_half;
      TextView tvSetSpeed1Half = rootView.findViewById(id);
      if (tvSetSpeed1Half == null) {
        break missingId;
      }

      id = R.id.tv_set_speed_2;
      TextView tvSetSpeed2 = rootView.findViewById(id);
      if (tvSetSpeed2 == null) {
        break missingId;
      }

      id = R.id.tv_set_speed_tip;
      TextView tvSetSpeedTip = rootView.findViewById(id);
      if (tvSetSpeedTip == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; any other root type throws ClassCastException
      // here, after all thirteen lookups have already passed.
      return new CustomPlayerLayoutVodControlViewBinding((CoordinatorLayout) rootView,
          bottomContainer, bottomProgress, ivSetSpeedClose, ivSpeedSelected, ivVideoPlay,
          layoutSetSpeed, setSpeedSpace, tvBottomProgress, tvSetSpeed, tvSetSpeed1, tvSetSpeed1Half,
          tvSetSpeed2, tvSetSpeedTip);
    }
    // Turns the numeric id into its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
