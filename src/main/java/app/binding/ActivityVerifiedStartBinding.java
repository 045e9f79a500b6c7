/*
 * Binds the five child views of the activity_verified_start layout, plus its ConstraintLayout
 * root, to final fields. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds each view in order and throws a NullPointerException naming the first id it can't find.
 */
package app.binding;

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

import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

public final class ActivityVerifiedStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView ivVerifyFace;

  @NonNull
  public final ImageView ivWatermarkBg;

  @NonNull
  public final TextView tvPrepare;

  @NonNull
  public final TextView tvVerify;

  /**
   * Takes the views as given; nothing here ties them to rootView, which bind ensures by finding
   * them under it.
   */
  public ActivityVerifiedStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadView headView, @NonNull ImageView ivVerifyFace,
      @NonNull ImageView ivWatermarkBg, @NonNull TextView tvPrepare, @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.headView = headView;
    this.ivVerifyFace = ivVerifyFace;
    this.ivWatermarkBg = ivWatermarkBg;
    this.tvPrepare = tvPrepare;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; when
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_verified_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedStartBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.head_view;
      // head_view is checked first, so if it and tv_verify are both absent, only head_view is
      // reported.
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_verify_face;
      ImageView ivVerifyFace = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyFace == null) {
        break missingId;
      }

      id = R.id.iv_watermark_bg;
      ImageView ivWatermarkBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkBg == null) {
        break missingId;
      }

      id = R.id.tv_prepare;
      TextView tvPrepare = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepare == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other top view type fails this cast with
      // ClassCastException, even though all five lookups succeeded.
      return new ActivityVerifiedStartBinding((ConstraintLayout) rootView, headView, ivVerifyFace,
          ivWatermarkBg, tvPrepare, tvVerify);
    }
    // A successful bind returns inside the block, so this line is reached only when a lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
