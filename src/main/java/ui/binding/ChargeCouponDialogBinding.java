/*
 * Wraps a dialog layout whose FrameLayout root contains one ChargeCouponView; inflate builds the
 * tree and bind finds that view by id and returns the holder.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.ChargeCouponView;

public final class ChargeCouponDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ChargeCouponView viewChargeCoupon;

  public ChargeCouponDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ChargeCouponView viewChargeCoupon) {
    this.rootView = rootView;
    this.viewChargeCoupon = viewChargeCoupon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only to size the root; attaching is a separate step below.
    View root = inflater.inflate(R.layout.item_charge_coupon_index_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeCouponDialogBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child the labeled block has one exit: if view_charge_coupon is
    // absent, id still holds it and its resource name is put into the NullPointerException
    // message.
    missingId: {
      id = R.id.view_charge_coupon;
      ChargeCouponView viewChargeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewChargeCoupon == null) {
        break missingId;
      }

      // The root cast expects a FrameLayout at the top of the layout.
      return new ChargeCouponDialogBinding((FrameLayout) rootView, viewChargeCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
