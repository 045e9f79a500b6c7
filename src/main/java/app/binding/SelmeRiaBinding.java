/*
 * Binds the activity_verified_video layout to a ConstraintLayout root and six children: a
 * HeadView, an ImageView, a LinearLayout and three TextViews. Several field names drop the prefix
 * of their ids: verifySteps comes from iv_verify_steps, parentCode from ll_parent_code, goVideo
 * from tv_go_video, title from tv_title and titleRead from tv_title_read. inflate turns the layout
 * into a view tree and passes it to bind, which finds the children in order and throws on the
 * first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

public final class SelmeRiaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView verifySteps;

  @NonNull
  public final LinearLayout parentCode;

  @NonNull
  public final TextView goVideo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleRead;

  /**
   * Parameter order must match the arguments bind passes; title and titleRead are both TextViews,
   * so a swap would still compile.
   */
  public SelmeRiaBinding(@NonNull ConstraintLayout root, @NonNull HeadView headView,
      @NonNull ImageView verifySteps, @NonNull LinearLayout parentCode,
      @NonNull TextView goVideo, @NonNull TextView title, @NonNull TextView titleRead) {
    this.root = root;
    this.headView = headView;
    this.verifySteps = verifySteps;
    this.parentCode = parentCode;
    this.goVideo = goVideo;
    this.title = title;
    this.titleRead = titleRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelmeRiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelmeRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is activity_verified_video, and bind below expects that layout's ids.
    View root = inflater.inflate(R.layout.activity_verified_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelmeRiaBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_verify_steps;
      ImageView verifySteps = ViewBindings.findChildViewById(rootView, id);
      if (verifySteps == null) {
        break missingId;
      }

      id = R.id.ll_parent_code;
      LinearLayout parentCode = ViewBindings.findChildViewById(rootView, id);
      if (parentCode == null) {
        break missingId;
      }

      id = R.id.tv_go_video;
      TextView goVideo = ViewBindings.findChildViewById(rootView, id);
      if (goVideo == null) {
        break missingId;
      }

      // tv_title is also looked up by HealthyTextViewBinding. findChildViewById searches only
      // below this rootView, so the same id in separate layouts does not collide.
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title_read;
      TextView titleRead = ViewBindings.findChildViewById(rootView, id);
      if (titleRead == null) {
        break missingId;
      }

      return new SelmeRiaBinding((ConstraintLayout) rootView, headView, verifySteps,
          parentCode, goVideo, title, titleRead);
    }
    // Example: a layout lacking iv_verify_steps fails right after the head_view lookup, with id
    // set to R.id.iv_verify_steps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
