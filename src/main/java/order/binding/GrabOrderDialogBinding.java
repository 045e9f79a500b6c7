/*
 * Binds the grab-order dialog layout and exposes its root ConstraintLayout and eighteen child
 * views as final public fields. inflate creates the tree from fragment_dialog_grab_order, attaches
 * it if asked, then hands the root to bind. bind can also be used alone on a tree inflated
 * elsewhere. It resolves the children one at a time in declaration order and builds the instance
 * only after all succeed, so a caller gets either a fully populated binding or an exception.
 * Nothing is cached: each bind call searches the tree again and returns a new object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class GrabOrderDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * A plain LinearLayout, unlike the LinearLayoutCompat in llOrderTop; each lookup in bind casts
   * to its own field type, so swapping these widget classes in the layout breaks binding.
   */
  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayoutCompat llOrderTop;

  @NonNull
  public final TextView tvAddressDest;

  @NonNull
  public final TextView tvAddressOrigin;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTrip;

  @NonNull
  public final TextView tvOrderRemark;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceExtra;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvPriceYuan;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vDotAddressDest;

  /**
   * Typed as plain View, so any widget class under view_bg is accepted without a cast failure.
   */
  @NonNull
  public final View viewBg;

  /**
   * The parameter order must match the argument order in bind; many neighbouring parameters are
   * all TextView, so a swap there would still compile and quietly mix up the fields.
   */
  public GrabOrderDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull LinearLayout llDistance,
      @NonNull LinearLayoutCompat llOrderTop, @NonNull TextView tvAddressDest,
      @NonNull TextView tvAddressOrigin, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceTrip, @NonNull TextView tvOrderRemark,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvOrderType, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceExtra, @NonNull TextView tvPriceTitle, @NonNull TextView tvPriceYuan,
      @NonNull TextView tvTime, @NonNull ImageView vDotAddressDest, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llDistance = llDistance;
    this.llOrderTop = llOrderTop;
    this.tvAddressDest = tvAddressDest;
    this.tvAddressOrigin = tvAddressOrigin;
    this.tvDistance = tvDistance;
    this.tvDistanceTrip = tvDistanceTrip;
    this.tvOrderRemark = tvOrderRemark;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOrderType = tvOrderType;
    this.tvPrice = tvPrice;
    this.tvPriceExtra = tvPriceExtra;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPriceYuan = tvPriceYuan;
    this.tvTime = tvTime;
    this.vDotAddressDest = vDotAddressDest;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is attached on the next line only when
    // attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_grab_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabOrderDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The generic result is cast to the local's type on assignment, so a view with this id but
      // another class throws ClassCastException instead of taking the null branch.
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

      id = R.id.ll_order_top;
      // Needs the AndroidX compat class, not a framework LinearLayout, or the assignment cast
      // fails.
      LinearLayoutCompat llOrderTop = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTop == null) {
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

      id = R.id.tv_order_remark;
      TextView tvOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRemark == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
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

      id = R.id.tv_price_extra;
      TextView tvPriceExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceExtra == null) {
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

      id = R.id.v_dot_address_dest;
      ImageView vDotAddressDest = ViewBindings.findChildViewById(rootView, id);
      if (vDotAddressDest == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // Because the local is a plain View, only a missing id can fail this step.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the children above were already checked, so a
      // wrong root type is the last thing that can fail.
      return new GrabOrderDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          llDistance, llOrderTop, tvAddressDest, tvAddressOrigin, tvDistance, tvDistanceTrip,
          tvOrderRemark, tvOrderTitle, tvOrderType, tvPrice, tvPriceExtra, tvPriceTitle, tvPriceYuan,
          tvTime, vDotAddressDest, viewBg);
    }
    // Only a break reaches this line, so id is the first lookup that returned null, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
