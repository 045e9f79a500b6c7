/*
 * Holds typed references to the five required views of the share dialog layout so callers avoid
 * repeated lookups. The inflate methods load the layout and hand its root to bind, which finds
 * each view by id and builds the holder, or throws on the first one that is absent. getRoot
 * returns that root, which must be a ConstraintLayout.
 */
package com.briletia.passenger.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briletia.passenger.share.R;

public final class ShareDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlPoster;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvCancel;

  private ShareDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlPoster, @NonNull RecyclerView rvShare, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.progressBar = progressBar;
    this.rlPoster = rlPoster;
    this.rvShare = rvShare;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only supplies layout parameters, and the root
    // is added by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.share_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are checked in declaration order and id always holds the one being looked up, so a
    // break leaves it on the first missing view.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_poster;
      RelativeLayout rlPoster = rootView.findViewById(id);
      if (rlPoster == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = rootView.findViewById(id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException here.
      return new ShareDialogFragmentBinding((ConstraintLayout) rootView, llBottom, progressBar,
          rlPoster, rvShare, tvCancel);
    }
    // Example: if rv_share is absent, id is R.id.rv_share and the message ends with its full
    // resource name in package:id/rv_share form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
