/*
 * Binds a layout whose root is itself the coupon view. inflate builds the layout and hands its
 * root to bind, which checks it for null and casts it, so both public fields end up holding the
 * same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.ChargeCouponView;

public final class ChargeCouponBinding implements ViewBinding {
  @NonNull
  public final ChargeCouponView rootView;

  @NonNull
  public final ChargeCouponView couponView;

  public ChargeCouponBinding(@NonNull ChargeCouponView rootView, @NonNull ChargeCouponView couponView) {
    this.rootView = rootView;
    this.couponView = couponView;
  }

  @Override
  @NonNull
  public ChargeCouponView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params that fit that parent;
    // attaching happens by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_index_charge_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeCouponBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here; no child lookup is needed because
    // the root is the only view bound.
    ChargeCouponView couponView = (ChargeCouponView) rootView;

    return new ChargeCouponBinding((ChargeCouponView) rootView, couponView);
  }
}
