/*
 * Gives typed access to the rest-rules dialog layout: a LinearLayout root holding a close image, a
 * top RelativeLayout and three text views. inflate creates the tree and delegates to bind, which
 * resolves the five children by ID in declaration order. bind then either builds the holder or
 * throws, naming the first absent child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class DialogForceRestRulesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ImageView, not a layout. The generic lookup in bind assigns the found view to an
   * ImageView variable, so a view under this ID that is not an ImageView throws ClassCastException
   * there.
   */
  @NonNull
  public final ImageView rlCloseDialog;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvLongCharge;

  @NonNull
  public final TextView tvShortService;

  @NonNull
  public final TextView tvWeekCharge;

  public DialogForceRestRulesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rlCloseDialog, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvLongCharge, @NonNull TextView tvShortService,
      @NonNull TextView tvWeekCharge) {
    this.rootView = rootView;
    this.rlCloseDialog = rlCloseDialog;
    this.rlTop = rlTop;
    this.tvLongCharge = tvLongCharge;
    this.tvShortService = tvShortService;
    this.tvWeekCharge = tvWeekCharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceRestRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceRestRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. With attachToParent true it is added through addView before
    // bind runs, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_force_rest_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForceRestRulesBinding bind(@NonNull View rootView) {
    // A missing view records its ID and leaves the block to report it.
    int id;
    // The lookups run top to bottom; the first one that returns null records that ID and jumps
    // past the return to the exception.
    missingId: {
      ImageView rlCloseDialog = ViewBindings.findChildViewById(rootView, R.id.rl_close_dialog);
      if (rlCloseDialog == null) {
        id = R.id.rl_close_dialog;
        break missingId;
      }

      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, R.id.rl_top);
      if (rlTop == null) {
        id = R.id.rl_top;
        break missingId;
      }

      TextView tvLongCharge = ViewBindings.findChildViewById(rootView, R.id.tv_long_charge);
      if (tvLongCharge == null) {
        id = R.id.tv_long_charge;
        break missingId;
      }

      TextView tvShortService = ViewBindings.findChildViewById(rootView, R.id.tv_short_service);
      if (tvShortService == null) {
        id = R.id.tv_short_service;
        break missingId;
      }

      TextView tvWeekCharge = ViewBindings.findChildViewById(rootView, R.id.tv_week_charge);
      if (tvWeekCharge == null) {
        id = R.id.tv_week_charge;
        break missingId;
      }

      return new DialogForceRestRulesBinding((LinearLayout) rootView, rlCloseDialog, rlTop,
          tvLongCharge, tvShortService, tvWeekCharge);
    }
    // For example, a layout that lacks tv_week_charge but has the other four ends here with id set
    // to R.id.tv_week_charge. The message then carries its package:id/tv_week_charge name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
