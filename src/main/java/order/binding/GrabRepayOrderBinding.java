/*
 * Binds the fragment_dialog_grab_repay_order layout, rooted in a ConstraintLayout, to sixteen
 * typed child fields. These cover two buttons, address, distance, order, price and time text, a
 * destination dot and two background views. Both inflate overloads end in bind, which checks the
 * sixteen IDs in a fixed order. bind either returns a fully populated binding or throws on the
 * first absent view. The class only holds references and never reads or changes the views itself.
 */
package order.binding;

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
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class GrabRepayOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as TextView although the ID starts with btn, so the layout element must be a TextView or
   * a subclass such as Button.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final TextView tvAddressDest;

  @NonNull
  public final TextView tvAddressOrigin;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTrip;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvPriceYuan;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vDotAddressDest;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewWhiteBg;

  public GrabRepayOrderBinding(@NonNull ConstraintLayout root, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull LinearLayout llDistance,
      @NonNull TextView tvAddressDest, @NonNull TextView tvAddressOrigin,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceTrip,
      @NonNull TextView tvOrderDesc, @NonNull TextView tvOrderType, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvPriceYuan, @NonNull TextView tvTime,
      @NonNull ImageView vDotAddressDest, @NonNull View viewBg, @NonNull View viewWhiteBg) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llDistance = llDistance;
    this.tvAddressDest = tvAddressDest;
    this.tvAddressOrigin = tvAddressOrigin;
    this.tvDistance = tvDistance;
    this.tvDistanceTrip = tvDistanceTrip;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderType = tvOrderType;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPriceYuan = tvPriceYuan;
    this.tvTime = tvTime;
    this.vDotAddressDest = vDotAddressDest;
    this.viewBg = viewBg;
    this.viewWhiteBg = viewWhiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GrabRepayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabRepayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_grab_repay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabRepayOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the sixteen lookups, so a break leaves it naming the failing view.
    // Example: if tv_price and tv_time are both missing, the break happens at tv_price, id holds
    // R.id.tv_price, and tv_time is never searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.tv_address_dest;
      TextView tvAddressDest = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDest == null) {
        break missingId;
      }

      id = R.id.tv_address_origin;
      TextView tvAddressOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressOrigin == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_trip;
      TextView tvDistanceTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTrip == null) {
        break missingId;
      }

      id = R.id.tv_order_desc;
      TextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_yuan;
      TextView tvPriceYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYuan == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The result is assigned to an ImageView. A view of another class under v_dot_address_dest
      // throws ClassCastException here, not the missing-view exception.
      id = R.id.v_dot_address_dest;
      ImageView vDotAddressDest = ViewBindings.findChildViewById(rootView, id);
      if (vDotAddressDest == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_white_bg;
      View viewWhiteBg = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBg == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a ConstraintLayout.
      return new GrabRepayOrderBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          llDistance, tvAddressDest, tvAddressOrigin, tvDistance, tvDistanceTrip, tvOrderDesc,
          tvOrderType, tvPrice, tvPriceTitle, tvPriceYuan, tvTime, vDotAddressDest, viewBg,
          viewWhiteBg);
    }
    // Reached only through a break. The int ID is turned into its package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
