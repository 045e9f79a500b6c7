/*
 * Holds typed references to the close icon, coupon RecyclerView and three text views of the coupon
 * layout, whose root is a LinearLayoutCompat. Both inflate overloads inflate that layout and pass
 * its root to bind. bind looks up each child by id and either returns a filled instance or throws.
 * Callers then use only the public final fields, which are set once in the constructor and never
 * reassigned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class IndexChargeCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final TextView tvCouponSubDesc;

  @NonNull
  public final TextView tvReceiveCoupon;

  @NonNull
  public final TextView tvTitle;

  public IndexChargeCouponBinding(@NonNull LinearLayoutCompat root, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvCouponList, @NonNull TextView tvCouponSubDesc,
      @NonNull TextView tvReceiveCoupon, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.rvCouponList = rvCouponList;
    this.tvCouponSubDesc = tvCouponSubDesc;
    this.tvReceiveCoupon = tvReceiveCoupon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static IndexChargeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and is not attached, so
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexChargeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
    // parent's type, while attaching happens separately below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_index_charge_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexChargeCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_coupon_list;
      RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponList == null) {
        break missingId;
      }

      id = R.id.tv_coupon_sub_desc;
      TextView tvCouponSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSubDesc == null) {
        break missingId;
      }

      id = R.id.tv_receive_coupon;
      TextView tvReceiveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast needs rootView itself to be a
      // LinearLayoutCompat, otherwise a ClassCastException is thrown instead of the missing-id
      // error.
      return new IndexChargeCouponBinding((LinearLayoutCompat) rootView, ivClose, rvCouponList,
          tvCouponSubDesc, tvReceiveCoupon, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing close icon gives the
    // message Missing required view with ID: <package>:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
