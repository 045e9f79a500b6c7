/*
 * Holds the views of the activity_verifing layout under a ConstraintLayout root: a HeadView, an
 * ImageView, two LinearLayouts, a ProgressBar and three TextViews. Every instance is built by
 * bind, whether the caller starts from inflate with a LayoutInflater or from an existing view, so
 * the same eight lookups guard each one. The fields are final and public, giving callers direct
 * access to the views. The binding holds no other state.
 */
package app.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

public final class VerifyingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView ivResult;

  /**
   * llUploading and llVerifiedResult are separate containers found under the root; the binding
   * only stores them and sets no visibility on either.
   */
  @NonNull
  public final LinearLayout llUploading;

  @NonNull
  public final LinearLayout llVerifiedResult;

  /**
   * Stored as the platform ProgressBar; bind's assignment fails with ClassCastException if the
   * view under progress_upload is not one.
   */
  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final TextView tvFailedReason;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final TextView tvVerifiedResult;

  /**
   * Nine parameters in field order; bind passes them in the same order as its lookups.
   */
  public VerifyingBinding(@NonNull ConstraintLayout root, @NonNull HeadView headView,
      @NonNull ImageView ivResult, @NonNull LinearLayout llUploading,
      @NonNull LinearLayout llVerifiedResult, @NonNull ProgressBar progressUpload,
      @NonNull TextView tvFailedReason, @NonNull TextView tvOperate,
      @NonNull TextView tvVerifiedResult) {
    this.root = root;
    this.headView = headView;
    this.ivResult = ivResult;
    this.llUploading = llUploading;
    this.llVerifiedResult = llVerifiedResult;
    this.progressUpload = progressUpload;
    this.tvFailedReason = tvFailedReason;
    this.tvOperate = tvOperate;
    this.tvVerifiedResult = tvVerifiedResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VerifyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates into a detached tree first. With attachToParent true, addView then adds the root as
    // the parent's last child.
    View root = inflater.inflate(R.layout.activity_verifing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups follow the resource names alphabetically; only the first missing id is reported,
    // even if several are absent.
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ll_uploading;
      LinearLayout llUploading = ViewBindings.findChildViewById(rootView, id);
      if (llUploading == null) {
        break missingId;
      }

      id = R.id.ll_verified_result;
      LinearLayout llVerifiedResult = ViewBindings.findChildViewById(rootView, id);
      if (llVerifiedResult == null) {
        break missingId;
      }

      id = R.id.progress_upload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      id = R.id.tv_failed_reason;
      TextView tvFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedReason == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tv_verified_result;
      TextView tvVerifiedResult = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedResult == null) {
        break missingId;
      }

      return new VerifyingBinding((ConstraintLayout) rootView, headView, ivResult, llUploading,
          llVerifiedResult, progressUpload, tvFailedReason, tvOperate, tvVerifiedResult);
    }
    // Example: with head_view and iv_result present but ll_uploading missing, the third lookup
    // breaks out and the message names ll_uploading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
