/*
 * Wraps the dialog_study_layout, a ConstraintLayout root holding an image, a LinearLayout and two
 * text views. inflate builds the tree and can add it to a parent before passing the root to bind.
 * bind finds all four ids or throws a NullPointerException naming the first one missing, and the
 * cast requires a ConstraintLayout root.
 */
package com.briletia.taxidriver.home.databinding;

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

import com.briletia.taxidriver.home.R;

public final class DialogStudyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStudyContent;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final TextView tvCountDownSkip;

  @NonNull
  public final TextView tvCountDownTime;

  /**
   * Private, so instances come only from bind after all four views have been found.
   */
  private DialogStudyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStudyContent, @NonNull LinearLayout llCountDown,
      @NonNull TextView tvCountDownSkip, @NonNull TextView tvCountDownTime) {
    this.rootView = rootView;
    this.ivStudyContent = ivStudyContent;
    this.llCountDown = llCountDown;
    this.tvCountDownSkip = tvCountDownSkip;
    this.tvCountDownTime = tvCountDownTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attach is handled below, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_study_layout, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_study_content;
      ImageView ivStudyContent = rootView.findViewById(id);
      if (ivStudyContent == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = rootView.findViewById(id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down_skip;
      TextView tvCountDownSkip = rootView.findViewById(id);
      if (tvCountDownSkip == null) {
        break missingId;
      }

      // Last lookup: if the earlier three ids were found but tv_count_down_time is absent, the
      // error below names this id.
      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = rootView.findViewById(id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      // Runs only when every lookup has succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view error.
      return new DialogStudyLayoutBinding((ConstraintLayout) rootView, ivStudyContent, llCountDown,
          tvCountDownSkip, tvCountDownTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
