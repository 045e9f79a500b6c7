/*
 * View binding for fragment_driver_study that holds the study button, tip text and title text
 * found under a ConstraintLayout root. inflate inflates without attaching, adds the root to the
 * parent on request, and hands it to bind. bind looks each view up inside a labelled block and
 * records its ID before each lookup, so a failed findViewById breaks out and the exception names
 * the exact missing resource.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

public final class FragmentDriverStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGoStudy;

  @NonNull
  public final ConstraintLayout clStudy;

  @NonNull
  public final TextView tvStudyTip;

  @NonNull
  public final TextView tvStudyTitle;

  private FragmentDriverStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGoStudy, @NonNull ConstraintLayout clStudy,
      @NonNull TextView tvStudyTip, @NonNull TextView tvStudyTitle) {
    this.rootView = rootView;
    this.btnGoStudy = btnGoStudy;
    this.clStudy = clStudy;
    this.tvStudyTip = tvStudyTip;
    this.tvStudyTitle = tvStudyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_driver_study, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverStudyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_go_study;
      AppCompatButton btnGoStudy = rootView.findViewById(id);
      if (btnGoStudy == null) {
        break missingId;
      }

      // clStudy is the root itself rather than a child lookup, so it can never be missing; the
      // constructor receives the same view for both rootView and clStudy.
      ConstraintLayout clStudy = (ConstraintLayout) rootView;

      id = R.id.tv_study_tip;
      TextView tvStudyTip = rootView.findViewById(id);
      if (tvStudyTip == null) {
        break missingId;
      }

      id = R.id.tv_study_title;
      TextView tvStudyTitle = rootView.findViewById(id);
      if (tvStudyTitle == null) {
        break missingId;
      }

      return new FragmentDriverStudyBinding((ConstraintLayout) rootView, btnGoStudy, clStudy,
          tvStudyTip, tvStudyTitle);
    }
    // id still holds the last ID tried; for example, with tv_study_tip absent it is
    // R.id.tv_study_tip, and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
