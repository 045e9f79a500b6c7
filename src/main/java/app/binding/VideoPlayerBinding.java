/*
 * Wraps the activity_video_player layout, whose ConstraintLayout root holds a T3CaptchaView, a
 * HeadView, a VideoView from the dueeeke player library and a TextView. inflate creates the tree
 * and delegates to bind. bind finds each of the four children by id, and the constructor stores
 * them in public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.aui.form.captcha.T3CaptchaView;
import com.briletia.lib.view.HeadView;
import com.dueeeke.videoplayer.player.VideoView;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final T3CaptchaView captchaView;

  @NonNull
  public final HeadView headView;

  /**
   * The VideoView is only referenced here; starting, pausing or releasing it is left to whoever
   * holds the binding.
   */
  @NonNull
  public final VideoView player;

  @NonNull
  public final TextView tvClassHint;

  public VideoPlayerBinding(@NonNull ConstraintLayout root,
      @NonNull T3CaptchaView captchaView, @NonNull HeadView headView, @NonNull VideoView player,
      @NonNull TextView tvClassHint) {
    this.root = root;
    this.captchaView = captchaView;
    this.headView = headView;
    this.player = player;
    this.tvClassHint = tvClassHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // captchaView is the one camelCase id, and the lookup uses it exactly as written, so
      // renaming it in the layout breaks this line.
      id = R.id.captchaView;
      T3CaptchaView captchaView = ViewBindings.findChildViewById(rootView, id);
      if (captchaView == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_class_hint;
      TextView tvClassHint = ViewBindings.findChildViewById(rootView, id);
      if (tvClassHint == null) {
        break missingId;
      }

      return new VideoPlayerBinding((ConstraintLayout) rootView, captchaView, headView, player,
          tvClassHint);
    }
    // Example: if player is missing, captchaView and headView have already been found and are
    // discarded, and the exception names player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
