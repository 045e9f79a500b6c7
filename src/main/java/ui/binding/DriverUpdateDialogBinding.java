/*
 * Binds the driver update dialog layout: a ConstraintLayout root holding a close text view, an
 * icon, a notice container and three text views for title, introduction and notice. inflate
 * produces the tree, and bind looks up the six children one by one. It returns a holder with every
 * field set, or throws a NullPointerException that names the missing resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class DriverUpdateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout tvNoticeTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateIntroduce;

  @NonNull
  public final TextView tvUpdateNotice;

  /**
   * Stores the views without checking them; inside this class it is reached only from bind, after
   * every lookup has succeeded.
   */
  public DriverUpdateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout tvNoticeTip,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateIntroduce,
      @NonNull TextView tvUpdateNotice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivIcon = ivIcon;
    this.tvNoticeTip = tvNoticeTip;
    this.tvTitle = tvTitle;
    this.tvUpdateIntroduce = tvUpdateIntroduce;
    this.tvUpdateNotice = tvUpdateNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but false keeps the returned view as the dialog root. The
    // view is added to parent only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_driver_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID, so a failed one leaves id pointing at it. With btn_close
    // and iv_icon present but tv_notice_tip absent, the throw below names tv_notice_tip, and
    // tv_title onward are skipped.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_notice_tip;
      LinearLayout tvNoticeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_introduce;
      TextView tvUpdateIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_update_notice;
      TextView tvUpdateNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateNotice == null) {
        break missingId;
      }

      return new DriverUpdateDialogBinding((ConstraintLayout) rootView, btnClose, ivIcon,
          tvNoticeTip, tvTitle, tvUpdateIntroduce, tvUpdateNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
