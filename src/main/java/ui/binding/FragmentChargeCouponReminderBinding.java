/*
 * Binds a LinearLayoutCompat dialog layout to a close icon, two text views and two app-specific
 * views, ChargeCouponView and RecommendDriverStationView. The inflate overloads build the view and
 * pass it to bind, which resolves the five children in order and throws on the first one missing.
 * The constructor just stores its arguments, so only bind guarantees that none of them is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.ChargeCouponView;
import com.briletia.car.driver.home.widget.RecommendDriverStationView;

public final class FragmentChargeCouponReminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView gotoChargeText;

  @NonNull
  public final ChargeCouponView chargeCouponView;

  @NonNull
  public final RecommendDriverStationView recommendStationView;

  /**
   * No checks are made here; the caller must supply views that belong to the same inflated layout.
   */
  public FragmentChargeCouponReminderBinding(@NonNull LinearLayoutCompat root, @NonNull ImageView closeIcon,
      @NonNull TextView confirmText, @NonNull TextView gotoChargeText,
      @NonNull ChargeCouponView chargeCouponView,
      @NonNull RecommendDriverStationView recommendStationView) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.confirmText = confirmText;
    this.gotoChargeText = gotoChargeText;
    this.chargeCouponView = chargeCouponView;
    this.recommendStationView = recommendStationView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static FragmentChargeCouponReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to addView below, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_charge_coupon_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargeCouponReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargeCouponReminderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id names the first absent child; e.g.
    // if view_charge_coupon is absent, view_charge_station is never looked up and the message
    // names view_charge_coupon.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_goto_charge;
      TextView gotoChargeText = ViewBindings.findChildViewById(rootView, id);
      if (gotoChargeText == null) {
        break missingId;
      }

      // The two custom views are cast from the generic lookup like the rest, so a view of another
      // class with this id throws ClassCastException.
      id = R.id.view_charge_coupon;
      ChargeCouponView chargeCouponView = ViewBindings.findChildViewById(rootView, id);
      if (chargeCouponView == null) {
        break missingId;
      }

      id = R.id.view_charge_station;
      RecommendDriverStationView recommendStationView = ViewBindings.findChildViewById(rootView, id);
      if (recommendStationView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a
      // LinearLayoutCompat.
      return new FragmentChargeCouponReminderBinding((LinearLayoutCompat) rootView, closeIcon, confirmText,
          gotoChargeText, chargeCouponView, recommendStationView);
    }
    // Only a failed lookup reaches here; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
