/*
 * Gives typed access to the views of the dialog_task_fence_dispatch layout under a FrameLayout
 * root: a confirm button, two images, three text views, a ConstraintLayout and a ViewStub. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up all eight
 * children by ID in order and builds the instance only when every lookup succeeds. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class TaskFenceDispatchDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it gets to FrameLayout, so a layout with another root
   * type fails there.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivGoDetail;

  /**
   * Holds the ViewStub found under map_view, not inflated content. Once the stub inflates, it
   * leaves the hierarchy, so callers need the view returned by its inflate().
   */
  @NonNull
  public final ViewStub mapView;

  /**
   * Typed as an ImageView in this binding, while DlgDriverTaskListBinding types its field of the
   * same name as a RelativeLayout. The type here must match the view with ID rl_close_dialog in
   * this layout.
   */
  @NonNull
  public final ImageView rlCloseDialog;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTaskDistance;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final ConstraintLayout viewBg;

  public TaskFenceDispatchDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView ivGoDetail,
      @NonNull ViewStub mapView, @NonNull ImageView rlCloseDialog, @NonNull TextView tvDesc,
      @NonNull TextView tvTaskDistance, @NonNull TextView tvTaskTitle,
      @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivGoDetail = ivGoDetail;
    this.mapView = mapView;
    this.rlCloseDialog = rlCloseDialog;
    this.tvDesc = tvDesc;
    this.tvTaskDistance = tvTaskDistance;
    this.tvTaskTitle = tvTaskTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskFenceDispatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFenceDispatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is dialog_task_fence_dispatch, whose words are ordered differently from
    // the class name. attachToRoot is false, so the parent only provides LayoutParams.
    View root = inflater.inflate(R.layout.dialog_task_fence_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, even when the root was just attached with
    // addView.
    return bind(root);
  }

  @NonNull
  public static TaskFenceDispatchDialogBinding bind(@NonNull View rootView) {
    // Looks up each child in order and stops at the first one missing.
    int id;
    // The order of the eight lookups decides which ID is reported when several are missing. For
    // example, with tv_desc and view_bg both absent, only tv_desc is named.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_go_detail;
      AppCompatImageView ivGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivGoDetail == null) {
        break missingId;
      }

      id = R.id.map_view;
      ViewStub mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_close_dialog;
      ImageView rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_distance;
      TextView tvTaskDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDistance == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ConstraintLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views.
      return new TaskFenceDispatchDialogBinding(((FrameLayout) rootView), btnConfirm, ivGoDetail,
          mapView, rlCloseDialog, tvDesc, tvTaskDistance, tvTaskTitle, viewBg);
    }
    // id still holds the ID that failed, and getResourceName gives its readable form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
