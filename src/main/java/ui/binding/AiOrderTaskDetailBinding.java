/*
 * Binds a dialog layout whose root is a FrameLayout to typed references for its ten named child
 * views. Callers either inflate the layout through one of the two inflate overloads, which both
 * end in bind, or pass an already inflated root to bind directly. bind looks up each child in a
 * fixed order and throws on the first one that is absent, so a constructed binding holds no null
 * view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class AiOrderTaskDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivTopWaitTips;

  @NonNull
  public final LinearLayout llTopTip;

  /**
   * Holds the stub itself, not what it inflates. Once a ViewStub is inflated it leaves the view
   * tree, so the inflated view has to be taken from the stub's inflate() result, not from this
   * field.
   */
  @NonNull
  public final ViewStub mapView;

  @NonNull
  public final ImageView rlCloseDialog;

  @NonNull
  public final TextView tvAddressAndDistance;

  @NonNull
  public final TextView tvPreEndTime;

  @NonNull
  public final TextView tvTopWaitTips;

  @NonNull
  public final ConstraintLayout viewBg;

  public AiOrderTaskDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull ImageView ivTopWaitTips, @NonNull LinearLayout llTopTip, @NonNull ViewStub mapView,
      @NonNull ImageView rlCloseDialog, @NonNull TextView tvAddressAndDistance,
      @NonNull TextView tvPreEndTime, @NonNull TextView tvTopWaitTips,
      @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivTopWaitTips = ivTopWaitTips;
    this.llTopTip = llTopTip;
    this.mapView = mapView;
    this.rlCloseDialog = rlCloseDialog;
    this.tvAddressAndDistance = tvAddressAndDistance;
    this.tvPreEndTime = tvPreEndTime;
    this.tvTopWaitTips = tvTopWaitTips;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiOrderTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiOrderTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params from it, but it never
    // attaches. Attaching happens below only on request, and attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_ai_order_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiOrderTaskDetailBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so on a break it still holds the id of the view that was not
    // found.
    int id;
    // Lookups run in this order and stop at the first miss. For example, with both buttons present
    // but iv_top_wait_tips absent, the error names iv_top_wait_tips and the later views are never
    // searched.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_top_wait_tips;
      ImageView ivTopWaitTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTopWaitTips == null) {
        break missingId;
      }

      id = R.id.ll_top_tip;
      LinearLayout llTopTip = ViewBindings.findChildViewById(rootView, id);
      if (llTopTip == null) {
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

      id = R.id.tv_address_and_distance;
      TextView tvAddressAndDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressAndDistance == null) {
        break missingId;
      }

      id = R.id.tv_pre_end_time;
      TextView tvPreEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPreEndTime == null) {
        break missingId;
      }

      id = R.id.tv_top_wait_tips;
      TextView tvTopWaitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopWaitTips == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ConstraintLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a FrameLayout,
      // even when every child was found.
      return new AiOrderTaskDetailBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          ivTopWaitTips, llTopTip, mapView, rlCloseDialog, tvAddressAndDistance, tvPreEndTime,
          tvTopWaitTips, viewBg);
    }
    // Turns the numeric id into its resource name, so the message shows which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
