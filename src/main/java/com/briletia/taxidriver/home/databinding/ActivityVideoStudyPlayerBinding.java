/*
 * Maps the activity_video_study_player layout, whose root is a ConstraintLayout, to four typed
 * child views: a T3CaptchaView, a HeadView, a VideoView and a TextView. bind checks the ids
 * captchaView, head_view, player and tv_class_hint in that order and throws for the first absent
 * one. inflate simply builds the tree first.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.briletia.aui.form.captcha.T3CaptchaView;
import com.briletia.lib.view.HeadView;
import com.briletia.taxidriver.home.R;
import com.dueeeke.videoplayer.player.VideoView;

public final class ActivityVideoStudyPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final T3CaptchaView captchaView;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final VideoView player;

  @NonNull
  public final TextView tvClassHint;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityVideoStudyPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull T3CaptchaView captchaView, @NonNull HeadView headView, @NonNull VideoView player,
      @NonNull TextView tvClassHint) {
    this.rootView = rootView;
    this.captchaView = captchaView;
    this.headView = headView;
    this.player = player;
    this.tvClassHint = tvClassHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoStudyPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoStudyPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent give the root its layout params; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_video_study_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoStudyPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each missing view exit with a single break, leaving id on the failed
    // lookup; if captchaView is absent, nothing else is looked up.
    missingId: {
      id = R.id.captchaView;
      T3CaptchaView captchaView = rootView.findViewById(id);
      if (captchaView == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_class_hint;
      TextView tvClassHint = rootView.findViewById(id);
      if (tvClassHint == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was handed a root that is not a ConstraintLayout.
      return new ActivityVideoStudyPlayerBinding((ConstraintLayout) rootView, captchaView, headView,
          player, tvClassHint);
    }
    // Converts the leftover id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
