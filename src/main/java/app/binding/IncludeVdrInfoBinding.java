/*
 * Exposes the ten child views of the include_vdr_info layout under a LinearLayout root: two
 * RelativeLayouts, seven TextViews and one NoDoubleClickTextView. inflate produces the tree, bind
 * walks the ids in alphabetical order of their resource names, and the constructor stores every
 * result in a public final field. A layout edit that renames or drops any of these ids makes bind
 * throw at runtime rather than fail at compile time. Other views in the layout are ignored by
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.adriver.widget.NoDoubleClickTextView;

public final class IncludeVdrInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout rlVdrBottomBut;

  @NonNull
  public final RelativeLayout rlVdrTimeStatus;

  @NonNull
  public final TextView tvVdrAutoConfirm;

  @NonNull
  public final TextView tvVdrCommitHistory;

  @NonNull
  public final TextView tvVdrConfirm;

  /**
   * This is the only field typed as NoDoubleClickTextView. The view inflated for tv_vdr_left must
   * be of that type, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NoDoubleClickTextView tvVdrLeft;

  @NonNull
  public final TextView tvVdrRight;

  @NonNull
  public final TextView tvVdrStatus;

  @NonNull
  public final TextView tvVdrTimeStatus;

  @NonNull
  public final TextView vdrDeviceInstallName;

  /**
   * Takes eleven views in the same order as the fields and bind's lookups. Swapping two same-typed
   * TextView arguments would compile but bind the wrong views.
   */
  public IncludeVdrInfoBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout rlVdrBottomBut, @NonNull RelativeLayout rlVdrTimeStatus,
      @NonNull TextView tvVdrAutoConfirm, @NonNull TextView tvVdrCommitHistory,
      @NonNull TextView tvVdrConfirm, @NonNull NoDoubleClickTextView tvVdrLeft,
      @NonNull TextView tvVdrRight, @NonNull TextView tvVdrStatus,
      @NonNull TextView tvVdrTimeStatus, @NonNull TextView vdrDeviceInstallName) {
    this.root = root;
    this.rlVdrBottomBut = rlVdrBottomBut;
    this.rlVdrTimeStatus = rlVdrTimeStatus;
    this.tvVdrAutoConfirm = tvVdrAutoConfirm;
    this.tvVdrCommitHistory = tvVdrCommitHistory;
    this.tvVdrConfirm = tvVdrConfirm;
    this.tvVdrLeft = tvVdrLeft;
    this.tvVdrRight = tvVdrRight;
    this.tvVdrStatus = tvVdrStatus;
    this.tvVdrTimeStatus = tvVdrTimeStatus;
    this.vdrDeviceInstallName = vdrDeviceInstallName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeVdrInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVdrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attachment happens at most once,
    // through addView below.
    View root = inflater.inflate(R.layout.include_vdr_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVdrInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break carries the id of the view that was not
    // found. The ten lookups give ten possible exit points.
    missingId: {
      id = R.id.rl_vdr_bottom_but;
      RelativeLayout rlVdrBottomBut = ViewBindings.findChildViewById(rootView, id);
      if (rlVdrBottomBut == null) {
        break missingId;
      }

      id = R.id.rl_vdr_time_status;
      RelativeLayout rlVdrTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlVdrTimeStatus == null) {
        break missingId;
      }

      id = R.id.tv_vdr_auto_confirm;
      TextView tvVdrAutoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvVdrAutoConfirm == null) {
        break missingId;
      }

      id = R.id.tv_vdr_commit_history;
      TextView tvVdrCommitHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvVdrCommitHistory == null) {
        break missingId;
      }

      id = R.id.tv_vdr_confirm;
      TextView tvVdrConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvVdrConfirm == null) {
        break missingId;
      }

      id = R.id.tv_vdr_left;
      NoDoubleClickTextView tvVdrLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVdrLeft == null) {
        break missingId;
      }

      id = R.id.tv_vdr_right;
      TextView tvVdrRight = ViewBindings.findChildViewById(rootView, id);
      if (tvVdrRight == null) {
        break missingId;
      }

      id = R.id.tv_vdr_status;
      TextView tvVdrStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVdrStatus == null) {
        break missingId;
      }

      id = R.id.tv_vdr_time_status;
      TextView tvVdrTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVdrTimeStatus == null) {
        break missingId;
      }

      // This id lacks the tv_ or rl_ prefix but is still required; its absence throws like the
      // others.
      id = R.id.vdr_device_install_name;
      TextView vdrDeviceInstallName = ViewBindings.findChildViewById(rootView, id);
      if (vdrDeviceInstallName == null) {
        break missingId;
      }

      return new IncludeVdrInfoBinding((LinearLayout) rootView, rlVdrBottomBut, rlVdrTimeStatus,
          tvVdrAutoConfirm, tvVdrCommitHistory, tvVdrConfirm, tvVdrLeft, tvVdrRight, tvVdrStatus,
          tvVdrTimeStatus, vdrDeviceInstallName);
    }
    // Example: if everything through tv_vdr_right is found and tv_vdr_status is missing, eight
    // lookups have run and the message names tv_vdr_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
