/*
 * Gives typed access to the fifteen views of the fragment_dialog_risk_remind layout, a
 * ConstraintLayout root. The views are eleven TextViews (including the two named as buttons), a
 * distance LinearLayout, an ImageView and two plain background Views. inflate produces the tree
 * and hands it to bind, which finds each child by ID in a fixed sequence before building the
 * instance. An instance only exposes the references it was given and keeps no other state.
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

public final class FragmentDialogRiskRemindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceYuan;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimePreorderCard;

  @NonNull
  public final ImageView vDotAddressDest;

  /**
   * viewBg and viewWhiteBg are typed only as View, so any widget class carrying the matching ID
   * passes the lookup and no widget-specific API is exposed.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewWhiteBg;

  /**
   * Parameter order must match the field list exactly. Eleven parameters share the TextView type,
   * so swapping two of them still compiles and quietly attaches the wrong views to the fields.
   */
  public FragmentDialogRiskRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull LinearLayout llDistance, @NonNull TextView tvAddressDest,
      @NonNull TextView tvAddressOrigin, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceTrip, @NonNull TextView tvOrderDesc, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceYuan, @NonNull TextView tvTime,
      @NonNull TextView tvTimePreorderCard, @NonNull ImageView vDotAddressDest,
      @NonNull View viewBg, @NonNull View viewWhiteBg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llDistance = llDistance;
    this.tvAddressDest = tvAddressDest;
    this.tvAddressOrigin = tvAddressOrigin;
    this.tvDistance = tvDistance;
    this.tvDistanceTrip = tvDistanceTrip;
    this.tvOrderDesc = tvOrderDesc;
    this.tvPrice = tvPrice;
    this.tvPriceYuan = tvPriceYuan;
    this.tvTime = tvTime;
    this.tvTimePreorderCard = tvTimePreorderCard;
    this.vDotAddressDest = vDotAddressDest;
    this.viewBg = viewBg;
    this.viewWhiteBg = viewWhiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup is generic, so each found view is cast to the declared type of its local variable.
   * A view with the right ID but a different class raises ClassCastException at assignment instead
   * of the missing-ID error.
   */
  @NonNull
  public static FragmentDialogRiskRemindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, with tv_price absent, id is R.id.tv_price when
    // control leaves the block, and tv_price_yuan through view_white_bg are never searched.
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

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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

      id = R.id.tv_time_preorder_card;
      TextView tvTimePreorderCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePreorderCard == null) {
        break missingId;
      }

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

      // Reached only when all fifteen lookups succeeded. The ConstraintLayout cast requires the
      // layout's root element to be that class.
      return new FragmentDialogRiskRemindBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          llDistance, tvAddressDest, tvAddressOrigin, tvDistance, tvDistanceTrip, tvOrderDesc,
          tvPrice, tvPriceYuan, tvTime, tvTimePreorderCard, vDotAddressDest, viewBg, viewWhiteBg);
    }
    // Converts the integer ID into its full resource name for the message. getResourceName itself
    // throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogRiskRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent-derived layout params and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRiskRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand lets bind always receive the
    // layout's own root rather than the parent. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_dialog_risk_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
