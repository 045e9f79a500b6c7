/*
 * Binds R.layout.fragment_dialog_offline_order: inflate builds the view tree, and bind looks up
 * sixteen children by ID and stores them, with the ConstraintLayout root, in final fields. The
 * lookups run one after another in a single labeled block. The first one that finds nothing breaks
 * out to a throw naming that ID, so no half-filled instance is ever returned. Callers then read
 * and write these views, including the twelve TextViews, through the fields rather than through
 * findViewById.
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

public final class FragmentDialogOfflineOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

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
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvPriceYuan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vDotAddressDest;

  @NonNull
  public final View viewBg;

  /**
   * Parameters are positional, and twelve of them are TextView. Passing two of those in swapped
   * order still compiles and silently binds the wrong views, so the order used in bind must match
   * this one.
   */
  public FragmentDialogOfflineOrderBinding(@NonNull ConstraintLayout root,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull LinearLayout llDistance,
      @NonNull LinearLayoutCompat llOrderTop, @NonNull TextView tvAddressDest,
      @NonNull TextView tvAddressOrigin, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceTrip, @NonNull TextView tvOrderTitle,
      @NonNull TextView tvOrderType, @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle,
      @NonNull TextView tvPriceYuan, @NonNull TextView tvTitle, @NonNull ImageView vDotAddressDest,
      @NonNull View viewBg) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llDistance = llDistance;
    this.llOrderTop = llOrderTop;
    this.tvAddressDest = tvAddressDest;
    this.tvAddressOrigin = tvAddressOrigin;
    this.tvDistance = tvDistance;
    this.tvDistanceTrip = tvDistanceTrip;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOrderType = tvOrderType;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPriceYuan = tvPriceYuan;
    this.tvTitle = tvTitle;
    this.vDotAddressDest = vDotAddressDest;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogOfflineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogOfflineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding below keeps a single attach path. The parent
    // still shapes the root's layout params, and it must be non-null when attachToParent is true
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dialog_offline_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogOfflineOrderBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is overwritten, so at the throw it names the view whose check failed.
    // With several views missing, the one earliest in this order is reported, so btn_cancel would
    // be named before view_bg.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById is generic, so the declared type of each local decides the cast. A view
      // under btn_cancel that is not a TextView throws ClassCastException here, not
      // NullPointerException.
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
      // LinearLayoutCompat is a separate class from LinearLayout, so a plain LinearLayout with
      // this ID fails the implicit cast.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only when all sixteen lookups found a view. The root cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentDialogOfflineOrderBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, llDistance, llOrderTop, tvAddressDest, tvAddressOrigin, tvDistance,
          tvDistanceTrip, tvOrderTitle, tvOrderType, tvPrice, tvPriceTitle, tvPriceYuan, tvTitle,
          vDotAddressDest, viewBg);
    }
    // For example, if tv_price_yuan is missing, id equals R.id.tv_price_yuan and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
