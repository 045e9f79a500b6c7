/*
 * Wraps an inflated change_use_car_time_layout tree in one object that holds direct references to
 * its LinearLayout root and nine child views, so callers read fields instead of looking views up
 * by ID. Both inflate overloads end in bind, which looks up each required child by ID in a fixed
 * order and stops at the first one it cannot find. When every lookup succeeds, the constructor
 * stores the references. Otherwise bind reports the resource name of the first missing ID through
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

/** A view binding for {@code change_use_car_time_layout.xml} layout. */
public final class ChangeUseCarTimeBinding implements ViewBinding {
  /** The root view of the layout. */
  @NonNull
  public final LinearLayout root;

  /** The identifier {@code change_time_tv}. */
  @NonNull
  public final TextView changeTimeTv;

  /** The identifier {@code dialog_bottom_div}. */
  @NonNull
  public final View dialogBottomDiv;

  /** The identifier {@code dialog_left_btn}. */
  @NonNull
  public final Button dialogLeftBtn;

  /** The identifier {@code dialog_right_btn}. */
  @NonNull
  public final Button dialogRightBtn;

  /** The identifier {@code dialog_title_tv}. */
  @NonNull
  public final TextView dialogTitleTv;

  /** The identifier {@code end_point_tx}. */
  @NonNull
  public final TextView endPointTx;

  /** The identifier {@code origin_time_tv}. */
  @NonNull
  public final TextView originTimeTv;

  /** The identifier {@code start_point_tx}. */
  @NonNull
  public final TextView startPointTx;

  /** The identifier {@code tv_tip}. */
  @NonNull
  public final TextView tvTip;

  /**
   * Stores the given views as they are, with no lookups or checks. Only bind resolves them from a
   * real view tree, so a direct caller must pass views that actually belong to this layout.
   */
  public ChangeUseCarTimeBinding(@NonNull LinearLayout root, @NonNull TextView changeTimeTv,
      @NonNull View dialogBottomDiv, @NonNull Button dialogLeftBtn, @NonNull Button dialogRightBtn,
      @NonNull TextView dialogTitleTv, @NonNull TextView endPointTx, @NonNull TextView originTimeTv,
      @NonNull TextView startPointTx, @NonNull TextView tvTip) {
    this.root = root;
    this.changeTimeTv = changeTimeTv;
    this.dialogBottomDiv = dialogBottomDiv;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitleTv = dialogTitleTv;
    this.endPointTx = endPointTx;
    this.originTimeTv = originTimeTv;
    this.startPointTx = startPointTx;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChangeUseCarTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout root's XML layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeUseCarTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only supplies layout parameters
    // here. Attaching is done separately with addView, which keeps the returned view the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.change_use_car_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeUseCarTimeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the return, with id still
    // holding the ID that failed. For example, if change_time_tv and dialog_bottom_div are found
    // but dialog_left_btn is not, id equals R.id.dialog_left_btn when the block exits, and the
    // later lookups never run.
    missingId: {
      id = R.id.change_time_tv;
      TextView changeTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeTimeTv == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_div;
      View dialogBottomDiv = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomDiv == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      Button dialogLeftBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.end_point_tx;
      TextView endPointTx = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endPointTx == null) {
        break missingId;
      }

      id = R.id.origin_time_tv;
      TextView originTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originTimeTv == null) {
        break missingId;
      }

      id = R.id.start_point_tx;
      TextView startPointTx = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startPointTx == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast requires the view passed to
      // bind to be a LinearLayout and throws ClassCastException otherwise.
      return new ChangeUseCarTimeBinding((LinearLayout) rootView, changeTimeTv, dialogBottomDiv,
          dialogLeftBtn, dialogRightBtn, dialogTitleTv, endPointTx, originTimeTv, startPointTx, tvTip);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
